/*
 * Dialog button handler that calls the activity's signUpExam and then dismisses the dialog, in
 * that order.
 */
package com.evvodex.trigsams.student;

import android.content.DialogInterface;

final class SignUpExamConfirmListener implements
DialogInterface.OnClickListener {
	@Override
	public final void onClick(
			DialogInterface dialog,
			int which) {
		activity.signUpExam();
		dialog.dismiss();
	}

	final ExamApplyDetailActivity activity;

	SignUpExamConfirmListener(ExamApplyDetailActivity activity) {
		this.activity = activity;
	}
}
