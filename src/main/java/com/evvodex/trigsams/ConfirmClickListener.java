/*
 * Dialog button handler that clears the current user through the personal center activity, then
 * dismisses the dialog.
 */
package com.evvodex.trigsams;

import android.content.DialogInterface;

final class ConfirmClickListener implements
		DialogInterface.OnClickListener {

	final PersonalCenterActivity activity;

	ConfirmClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearCurrentUser();
		dialog.dismiss();
	}

}
