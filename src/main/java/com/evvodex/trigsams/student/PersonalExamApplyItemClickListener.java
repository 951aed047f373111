/*
 * Opens the exam-application detail screen for a row of the personal application list. It passes
 * the row's notice id, its serial number under "serialNo" and the mode value 7. It registers
 * PersonalExamApplyResultListener so the list is reloaded on return.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.PersonalExamApplyData;

final class PersonalExamApplyItemClickListener implements
        AdapterView.OnItemClickListener {
    final PersonalExamApplyActivity activity;

    PersonalExamApplyItemClickListener(PersonalExamApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter supplies the row, so its items must be PersonalExamApplyData.
        PersonalExamApplyData data = (PersonalExamApplyData) parent.getAdapter().getItem(position);
        String noticeId = data.getNoticeId();
        Intent intent = new Intent(activity.activity, ExamApplyDetailActivity.class)
                .putExtra("request_data", noticeId)
                .putExtra("serialNo", data.getSerialNo())
                .putExtra("request_flag", 7);
        activity.startForResult(intent, new PersonalExamApplyResultListener(this));
    }
}
