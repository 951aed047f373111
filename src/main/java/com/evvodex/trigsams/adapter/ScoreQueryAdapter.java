/*
 * Displays score query results, one row per ScoreQueryData, with course name, department, teacher,
 * credit and a score column. Each new row's five TextViews are found once and kept in a
 * ScoreQueryHolder in the view tag; reused rows just get new text.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ScoreQueryData;

/**
 * 成绩查询公用适配器
 */
public final class ScoreQueryAdapter extends ReplaceableListAdapter<ScoreQueryData> {

	public ScoreQueryAdapter(Context context) {
		// Starts with a null item list that must be replaced through the superclass before rows
		// render.
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreQueryHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_score_query, null);
			holder = new ScoreQueryHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.deptView = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.teaNameView = (TextView) convertView.findViewById(R.id.tv_tea_name);
			holder.creditView = (TextView) convertView.findViewById(R.id.tv_credit);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		} else {
			holder = (ScoreQueryHolder) convertView.getTag();
		}
		
		ScoreQueryData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.deptView.setText(data.getDept());
		holder.teaNameView.setText(data.getTeacher());
		holder.creditView.setText(data.getCredit());
		// The score column is filled from getComment, not from a field named score.
		holder.scoreView.setText(data.getComment());
		return convertView;
	}

}
