/*
 * Shows each AverageCreditData as a row of course name, the getCs value in the score column, and
 * credit. Row views are recycled through an AverageCreditHolder kept in the view tag, so child
 * lookups happen only when a row is first inflated.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AverageCreditData;

/**
 * 平均学分绩点公用适配器
 */
public final class AverageCreditAdapter extends ReplaceableListAdapter<AverageCreditData> {

	public AverageCreditAdapter(Context context) {
		// The initial list is null; items must be set through the superclass before getView can
		// read a position.
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AverageCreditHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_average_credit, null);
			holder = new AverageCreditHolder(this);
			holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tv_get_score);
			holder.creditView = (TextView) convertView.findViewById(R.id.tv_credit);
			convertView.setTag(holder);
		} else {
			holder = (AverageCreditHolder) convertView.getTag();
		}
		
		AverageCreditData data = items.get(position);
		holder.courseNameView.setText(data.getCourseName());
		holder.scoreView.setText(data.getCs());
		holder.creditView.setText(data.getCredit());
		return convertView;
	}

}
