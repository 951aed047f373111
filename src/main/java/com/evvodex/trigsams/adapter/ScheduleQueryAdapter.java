/*
 * Shows timetable query results as rows of course name, teacher name and classroom taken from
 * ScheduleQueryData. The first call for a row inflates the layout and caches its three TextViews
 * in a ScheduleQueryHolder in the tag. Later calls reuse them and only rebind the text.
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
 * 课表查询公用适配器
 */
public final class ScheduleQueryAdapter extends ReplaceableListAdapter<ScheduleQueryData> {

	public ScheduleQueryAdapter(Context context) {
		// No list at construction; items has to be set through the superclass before rows are
		// drawn.
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleQueryHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_schedule_query, null);
			holder = new ScheduleQueryHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.teaNameView = (TextView) convertView.findViewById(R.id.tv_tea_name);
			holder.classroomView = (TextView) convertView.findViewById(R.id.tv_classroom);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleQueryHolder) convertView.getTag();
		}
		
		ScheduleQueryData database = items.get(position);
		holder.courseNameView.setText(database.getCourseName());
		holder.teaNameView.setText(database.getTeaName());
		holder.classroomView.setText(database.getRoomName());
		return convertView;
	}

}
