/*
 * Positive-button listener for the update prompt: on click it starts DownloadService with the
 * update URL as an intent extra, then dismisses the dialog. Context and URL are fixed when the
 * listener is built.
 */
package com.evvodex.trigsams.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.developer.service.DownloadService;

final class DownloadClickListener implements DialogInterface.OnClickListener
{
	final UpdateResponseHandler updateHandler;

	/**
	 * context.
	 */
	private final Context context;

	/**
	 * 下载路径.
	 */
	private final String downloadUrl;

	DownloadClickListener(UpdateResponseHandler updateHandler, Context c, String url)
	{
		this.updateHandler = updateHandler;
		context = c;
		downloadUrl = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 开始后台下载apk
		Intent intent = new Intent(context, DownloadService.class);
		// The URL travels under the "request_data" extra, so this key and the one the service
		// reads must stay the same.
		intent.putExtra("request_data", downloadUrl);
		context.startService(intent);
		dialog.dismiss();
	}

}
