/*
 * Shows a paged list of notices from one article column, sorted by publication date. onAttach sets
 * the adapter and the request's pack number and URL on the pageInfo the parent created.
 * fillRequest adds the column, sort and paging fields to each request. parseItems turns each entry
 * of the response's "rows" array into a CampusNewsData. Tapping an item opens
 * CampusNewsDetailActivity with that item.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.CampusNewsDetailActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.CampusNewsAdapter;
import com.evvodex.trigsams.entity.CampusNewsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教务通知
 */
public class EduNoticeFragment extends DefaultRefreshPageFragment<CampusNewsData> {

	@Override
	public final int getTitleResId() {
		return R.string.news_edu_notice;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		adapter = new CampusNewsAdapter(getActivity());
		// This must come after super.onAttach, which creates pageInfo.
		pageInfo.setPackNo("900101");
		pageInfo.setUrl("http://203.0.113.10:8080/campus-service/article_findArticle.t");
	}

	@Override
	public final void fillRequest(JSONObject data) throws JSONException {
		data.put("columnId", "351"); // ID标识
		data.put("sortColumn", "publicationDate"); // 排序列
		data.put("sortDirection", "0"); // 排序方式
		// Page size and index are read from getPageState on every call, so each request asks for
		// the page the parent is tracking at that moment.
		data.put("pagingNumberPer", getPageState().getPageSize()); // 查询数量
		data.put("pagingPage", getPageState().getPageIndex()); // 页数
	}

	@Override
	public final List<CampusNewsData> parseItems(JSONObject response, boolean loadingMore) {
		// Returns null when the response or its "rows" array has no items. Otherwise it returns
		// one object per element, in array order. Missing keys become empty strings through
		// optString, and a missing hit count becomes 0 through optInt.
		if (ValueChecks.hasItems(response)) {
			JSONArray json_array = response.optJSONArray("rows");
			if (ValueChecks.hasItems(json_array)) {
				List<CampusNewsData> data = new ArrayList<CampusNewsData>();
				for (int i = 0; i < json_array.length(); i++) {
					CampusNewsData detail = new CampusNewsData();
					JSONObject json_obj = json_array.optJSONObject(i);
					detail.setPubTitle(json_obj.optString("cmsContent_conTitle"));
					detail.setImegeUrl(json_obj.optString("cmsContent_conPic"));
					detail.setPubIntroduce(json_obj.optString("cmsContent_conDesc"));
					detail.setPubContent(json_obj.optString("cmsContent_conContent"));
					detail.setPubContentUrl(json_obj.optString("cmsContent_conOriurl"));
					detail.setPubTime(json_obj.optString("cmsContent_conPubDate"));
					detail.setIsTop(json_obj.optString("cmsContent_conIstop"));
					detail.setIsHot(json_obj.optString("cmsContent_isHot"));
					detail.setHitCount(json_obj.optInt("cmsContent_hitCount"));
					detail.setPubPerson(json_obj.optString("cmsContent_conAuthor"));
					data.add(detail);
				}
				return data;
			}
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), CampusNewsDetailActivity.class);
		// The title resource id goes along with the tapped item. The item is cast to
		// CampusNewsData, which selects the matching putExtra overload.
		intent.putExtra("resource_id", R.string.news_edu_notice);
		intent.putExtra("request_data", 
			(CampusNewsData) parent.getAdapter().getItem(position));
		startActivity(intent);
	}

}
