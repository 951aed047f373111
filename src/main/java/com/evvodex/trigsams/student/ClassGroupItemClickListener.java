/*
 * Opens ClassGroupDetailActivity for a tapped class-group row, passing that row's
 * ClassGroupDetailData as the request_data extra.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evvodex.trigsams.entity.ClassGroupDetailData;

final class ClassGroupItemClickListener implements OnItemClickListener {
	
	final ClassGroupListActivity activity;
	
	ClassGroupItemClickListener(ClassGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// activity.activity supplies the Intent's Context; the tapped adapter item must be a
		// ClassGroupDetailData, or the cast throws.
		activity.startActivity(new Intent(activity.activity, ClassGroupDetailActivity.class)
				.putExtra("request_data", (ClassGroupDetailData) parent.getAdapter().getItem(position)));
	}
}
