/*
 * Dialog button handler whose only effect is dismissing the dialog, whichever button was pressed.
 */
package com.evvodex.trigsams;

import android.content.DialogInterface;

final class DismissDialogListener implements
		DialogInterface.OnClickListener {

	final PersonalCenterActivity activity;

	DismissDialogListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
