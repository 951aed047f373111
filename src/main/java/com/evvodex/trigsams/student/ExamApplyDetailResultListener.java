/*
 * Result callback for the exam-application detail screen opened from the application list; it
 * ignores whatever intent comes back and reloads the owning list through loadExams.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;

final class ExamApplyDetailResultListener implements ActivityResultCallback {
    final ExamApplyListItemClickListener listener;

    ExamApplyDetailResultListener(ExamApplyListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Intent intent) {
        System.out.println("ExamApplyDetailActivity onResult");
        listener.activity.loadExams();
    }
}
