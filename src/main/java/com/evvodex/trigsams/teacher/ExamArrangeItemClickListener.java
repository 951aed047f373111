/*
 * Opens TeaExamArrangeDetailActivity for the tapped exam, passing the adapter's item at that
 * position as the "request_data" extra; the cast requires the adapter to hold TeaExamArrangeData
 * items.
 */
package com.evvodex.trigsams.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.TeaExamArrangeData;

final class ExamArrangeItemClickListener implements AdapterView.OnItemClickListener {

	final TeaExamArrangeListActivity activity;
	
	ExamArrangeItemClickListener(TeaExamArrangeListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity.activity, TeaExamArrangeDetailActivity.class)
		.putExtra("request_data", (TeaExamArrangeData)parent.getAdapter().getItem(position)));
	}

}
