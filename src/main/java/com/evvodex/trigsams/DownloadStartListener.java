/*
 * Starts a background download when the bus arrangement web view reports a download link. If
 * external storage is not mounted, it toasts that an SD card is needed and returns without
 * downloading.
 */
package com.evvodex.trigsams;

import android.os.Environment;
import android.webkit.DownloadListener;

import com.developer.util.ToastUtils;

final class DownloadStartListener implements DownloadListener {

	final BusArrangeActivity activity;

	DownloadStartListener(BusArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastUtils.showToast(activity.activity, "需要SD卡");
			return;
		}
		// Each call makes a new task because an AsyncTask instance can be executed only once.
		new DownloadTask(activity).execute(new String[]{url});
	}

}
