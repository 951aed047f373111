/*
 * Opens the exam-application detail screen for the tapped row, passing its notice id as
 * request_data and the mode value 6 as request_flag. It registers ExamApplyDetailResultListener so
 * the list reloads when that screen returns.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.ExamApplyListData;

final class ExamApplyListItemClickListener implements AdapterView.OnItemClickListener {
    final ExamApplyListActivity activity;

    ExamApplyListItemClickListener(ExamApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the adapter, so its items must be ExamApplyListData or the cast
        // fails.
        String noticeId = ((ExamApplyListData) parent.getAdapter().getItem(position)).getNoticeId();
        Intent intent = new Intent(activity.activity, ExamApplyDetailActivity.class)
                .putExtra("request_data", noticeId)
                .putExtra("request_flag", 6);
        activity.startForResult(intent, new ExamApplyDetailResultListener(this));
    }
}
