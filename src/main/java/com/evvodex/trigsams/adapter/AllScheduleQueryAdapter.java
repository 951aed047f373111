/*
 * Fills whole-school timetable query rows with course, teacher, classroom, weeks, day and section
 * text from ScheduleQueryData. A new row is inflated once and its six TextViews are cached in an
 * AllScheduleQueryHolder kept in the view's tag. Reused rows take the holder from the tag and only
 * have their text replaced.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ScheduleQueryData;

/**
 * 全校课表查询公用适配器
 */
public final class AllScheduleQueryAdapter extends ReplaceableListAdapter<ScheduleQueryData> {

	public AllScheduleQueryAdapter(Context context) {
		// Starts with a null item list; getView indexes items, so a list has to be set through the
		// superclass before rows are drawn.
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllScheduleQueryHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_all_schedule_query, null);
			holder = new AllScheduleQueryHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.teaNameView = (TextView) convertView.findViewById(R.id.tv_tea_name);
			holder.roomNameView = (TextView) convertView.findViewById(R.id.tv_classroom);
			holder.weekView = (TextView) convertView.findViewById(R.id.tv_week);
			holder.dayView = (TextView) convertView.findViewById(R.id.tv_day);
			holder.sectionView = (TextView) convertView.findViewById(R.id.tv_section);
			convertView.setTag(holder);
		} else {
			holder = (AllScheduleQueryHolder) convertView.getTag();
		}
		
		ScheduleQueryData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.teaNameView.setText(data.getTeaName());
		holder.roomNameView.setText(data.getRoomName());
		holder.weekView.setText(data.getWeeks());
		holder.dayView.setText(data.getDay());
		holder.sectionView.setText(data.getSection());
		return convertView;
	}

}
