/*
 * Presents teaching task rows of course name, class name and the getAnotherName value from
 * TeaEduTaskData. A TaskListHolder stored in each row's tag keeps the three TextViews found at
 * inflation, so recycled rows only have their text reset.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaEduTaskData;

/**
 * 教学任务公用适配器
 */
public final class TaskListAdapter extends ReplaceableListAdapter<TeaEduTaskData> {

	public TaskListAdapter(Context context) {
		// Passes a null list; rows can only be drawn after items are supplied through the
		// superclass.
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskListHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_task_list, null);
			holder = new TaskListHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.classView = (TextView) convertView.findViewById(R.id.tv_class);
			holder.anotherNameView = (TextView) convertView.findViewById(R.id.tv_another_name);
			convertView.setTag(holder);
		} else {
			holder = (TaskListHolder) convertView.getTag();
		}
		
		TeaEduTaskData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.classView.setText(data.getClassName());
		holder.anotherNameView.setText(data.getAnotherName());
		return convertView;
	}

}
