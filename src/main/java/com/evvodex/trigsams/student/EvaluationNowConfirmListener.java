/*
 * Dialog button handler that calls the activity's submitComment and then dismisses the dialog.
 */
package com.evvodex.trigsams.student;

import android.content.DialogInterface;

final class EvaluationNowConfirmListener implements
DialogInterface.OnClickListener {
	@Override
	public final void onClick(
			DialogInterface dialog,
			int which) {
		activity.submitComment();
		dialog.dismiss();
	}

	final EvaluationNowActivity activity;

	EvaluationNowConfirmListener(EvaluationNowActivity activity) {
		this.activity = activity;
	}
}
