/*
 * Result callback for the detail screen opened from the personal application list; it ignores the
 * returned intent and reloads the list through loadExamApplyList.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;

import com.developer.adapter.ActivityResultCallback;

final class PersonalExamApplyResultListener implements ActivityResultCallback {
    final PersonalExamApplyItemClickListener listener;

    PersonalExamApplyResultListener(PersonalExamApplyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Intent intent) {
        System.out.println("ExamApplyDetailActivity onResult");
        listener.activity.loadExamApplyList();
    }
}
