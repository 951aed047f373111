/*
 * Runs a paged classroom search and lists the rooms found. onAttach reads the InitSearchData sent
 * as "request_data" and sets the adapter and endpoint; fillRequest joins its day, week and section
 * with campus, building, type and name extras from the intent, plus paging and a fixed sort;
 * parseItems maps the "rows" array into ClassroomQueryData. Tapping a room opens
 * ClassroomQueryDetailActivity with it.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.ClassroomQueryDetailActivity;
import com.evvodex.trigsams.adapter.ClassroomQueryAdapter;
import com.evvodex.trigsams.entity.ClassroomQueryData;
import com.evvodex.trigsams.entity.InitSearchData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomQueryListFragment extends
		DefaultRefreshPageFragment<ClassroomQueryData> {

	/**
	 * Set in onAttach and read in fillRequest, so requests depend on onAttach having run with a
	 * "request_data" extra.
	 */
	private InitSearchData searchData;

	@Override
	public final List<ClassroomQueryData> parseItems(JSONObject response, boolean loadingMore) {
		// Null, not an empty list, when the response or its "rows" array has no items.
		List<ClassroomQueryData> list = null;
		if (ValueChecks.hasItems(response)) {
			final JSONArray item = response.optJSONArray("rows");
			if (ValueChecks.hasItems(item)) {
				list = new ArrayList<ClassroomQueryData>();
				for (int i = 0; i < item.length(); i++) {
					ClassroomQueryData data = new ClassroomQueryData();
					JSONObject object = item.optJSONObject(i);
					// optString turns each missing key into an empty string, so every array entry
					// still yields an item.
					data.setCampus(object.optString("Room_schoolZone"));
					data.setBuilding(object.optString("Room_buldding"));
					data.setName(object.optString("Room_name"));
					data.setType(object.optString("Room_type"));
					data.setDesk(object.optString("Room_desk"));
					data.setCapcity(object.optString("Room_capcity"));
					data.setStatus(object.optString("Room_status"));
					list.add(data);
				}
			}
		}
		return list;
	}

	/**
	 * The day goes under "week" and the week number under "whichweek", following the server's
	 * names rather than the getters'.
	 */
	@Override
	public final void fillRequest(final JSONObject params)
			throws JSONException {
		// 星期几
		params.put("week", searchData.getDay());

		// 第几周
		params.put("whichweek", searchData.getWeek());

		// 第多少节课
		params.put("section", searchData.getSection());

		// 校区
		params.put("aid",
				getActivity().getIntent().getStringExtra("campus"));

		// 教学楼
		params.put("bid", getActivity().getIntent().getStringExtra("building"));

		// 教室类型
		params.put("roomSortId", getActivity().getIntent().getStringExtra(
				"classroomType"));

		// 教室名称
		params.put("roomName",getActivity().getIntent().getStringExtra(
				"classroomName"));

		// 显示方式
		params.put("show_result_type", "web");
		
        params.put("pagingNumberPer", getPageState().getPageSize());
        params.put("pagingPage",
        		getPageState().getPageIndex());
        // Results are always sorted on the fixed column "rname" with direction "0", whatever the
        // user entered.
        params.put("sortDirection", "0");
        params.put("sortColumn", "rname");
        params.put("type",
        		getActivity().getIntent().getStringExtra("type"));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A missing extra leaves searchData null; an extra of another type makes the cast throw
		// ClassCastException.
		searchData = (InitSearchData) activity.getIntent().getSerializableExtra("request_data");
		adapter = new ClassroomQueryAdapter(getActivity());
		pageInfo.setPackNo("900309");
		pageInfo.setUrl("http://203.0.113.10:8080/school-update/appLife_seachRoom.t");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	    ClassroomQueryData data = (ClassroomQueryData) parent.getAdapter().getItem(position);
		startActivity(new Intent(activity, ClassroomQueryDetailActivity.class).putExtra("request_data", data));
	}

}
