/*
 * Dialog button handler that calls cancelExam on the activity given at construction, then
 * dismisses the dialog.
 */
package com.evvodex.trigsams.student;

import android.content.DialogInterface;

final class CancelApplyConfirmListener implements
DialogInterface.OnClickListener {
	@Override
	public final void onClick(
			DialogInterface dialog,
			int which) {
		activity.cancelExam();
		dialog.dismiss();
	}

	final ExamApplyDetailActivity activity;

	CancelApplyConfirmListener(ExamApplyDetailActivity activity) {
		this.activity = activity;
	}
}
