/*
 * Dialog button handler that only dismisses its dialog.
 */
package com.evvodex.trigsams.student;

import android.content.DialogInterface;

final class EvaluationNowDismissListener implements
DialogInterface.OnClickListener {
	@Override
	public final void onClick(
			DialogInterface dialog,
	int which) {
		dialog.dismiss();
	}
}
