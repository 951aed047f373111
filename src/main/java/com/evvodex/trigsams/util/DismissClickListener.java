/*
 * Dialog button listener that just dismisses its dialog; the update prompt uses it as the negative
 * button.
 */
package com.evvodex.trigsams.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final UpdateResponseHandler updateHandler;

	DismissClickListener(UpdateResponseHandler updateHandler)
	{
		this.updateHandler = updateHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}
