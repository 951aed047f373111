/*
 * Opens ExamQueryDetailActivity for the tapped exam and hands over the whole ExamQueryData object
 * as request_data; that putExtra overload requires the type to be Serializable or Parcelable.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.ExamQueryData;

final class ExamQueryItemClickListener implements AdapterView.OnItemClickListener {
    final ExamQueryActivity activity;

    ExamQueryItemClickListener(ExamQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter rather than from a separate list.
        ExamQueryData data = (ExamQueryData) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity.activity, ExamQueryDetailActivity.class)
                .putExtra("request_data", data);
        activity.startActivity(intent);
    }
}
