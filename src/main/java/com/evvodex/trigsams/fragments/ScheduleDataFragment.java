/*
 * Shows one day's schedule entries as a list. The constructor resolves the day label and builds
 * the adapter, and updateData swaps in a new list and adapter, rebinding only if the view exists.
 * The fragment registers with AlarmClockDao in onAttach, unregisters in onDestroy, and refreshes
 * the adapter on change. Tapping an entry that has course info opens the detail screen; any other
 * entry shows a toast.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.db.DataObserver;
import com.developer.fragments.AbstractFragment;
import com.developer.fragments.HeaderViewType;
import com.developer.util.ToastUtils;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.StuScheduleAdapter;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.StuScheduleData;
import com.evvodex.trigsams.entity.StuScheduleDetailData;
import com.evvodex.trigsams.student.StuScheduleDetailActivity;

import java.util.List;

/**
 * 日课表数据
 */
public class ScheduleDataFragment extends AbstractFragment
		implements AdapterView.OnItemClickListener, DataObserver {

	private Context context;
	private StuScheduleData scheduleData;
	private List<StuScheduleDetailData> details;
	private String weekLabel;
	private boolean isCurrentWeek;
	private ListView listView;
	private StuScheduleAdapter adapter;
	private AlarmClockDao dataManager;

	/**
	 * data must be non-null; its getList result becomes the adapter's backing list.
	 */
	public ScheduleDataFragment(Context context, StuScheduleData data, boolean isCurrentWeek) {
		this.context = context;
		this.scheduleData = data;
		details = scheduleData.getList();
		// getDays() is used as a string resource id, here and in getTitleResId.
		weekLabel = context.getResources().getString(data.getDays());
		this.isCurrentWeek = isCurrentWeek;
		adapter =
			new StuScheduleAdapter(
				context,
				details,
				weekLabel,
				isCurrentWeek);
	}

	@Override
	public final int getTitleResId() {
		return scheduleData.getDays();
	}

	@Override
	public final HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This uses the context given to the constructor, not the attached activity.
		dataManager = AlarmClockDao.getInstance(context);
		dataManager.addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_listview, null);
		listView = (ListView) root.findViewById(R.id.fragment_listview);
		// The adapter is read from the field at view creation, so one made by an earlier
		// updateData call is picked up here.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dataManager.removeObserver(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StuScheduleDetailData detail = (StuScheduleDetailData)
			parent.getAdapter().getItem(position);
		// A null or empty course info counts as a free slot and only shows the null_schedule
		// toast.
		if (detail.getCourseInfo() != null && !detail.getCourseInfo().equals("")) {
			Intent intent = new Intent(getActivity(), StuScheduleDetailActivity.class);
			// The resolved label text is passed here, not the resource id.
			intent.putExtra("week", weekLabel);
			intent.putExtra("request_data", detail);
			intent.putExtra("isCurrentTime", isCurrentWeek);
			startActivity(intent);
		} else {
			ToastUtils.showToast(context, R.string.null_schedule);
		}
	}

	@Override
	public final void onDataChanged() {
		// Only the adapter currently in the field is notified; one that updateData replaced is
		// not.
		adapter.notifyDataSetChanged();
	}

	public final void updateData(StuScheduleData data) {
		details = data.getList();
		// A new adapter is built on every update. Before onCreateView runs, listView is null, so
		// binding waits until the view is created.
		adapter =
			new StuScheduleAdapter(
				context,
				details,
				weekLabel,
				isCurrentWeek);
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

}
