/*
 * Downloads a file over HTTP into the given File and mirrors the transfer in the owning
 * DownloadService's notification, which every callback addresses by tag DownloadService.TAG and id
 * 1. onStart shows the notification, onProgress redraws its percent text and bar, and onSuccess
 * marks it complete. It then opens an .apk through the package installer, or shows the saved path
 * in a toast. Failure and finish both stop the service, and finish also cancels the notification.
 */
package com.developer.service;

import android.content.Intent;
import android.net.Uri;

import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.ResourceStrings;
import com.developer.ViewIds;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

final class ApkDownloadHandler extends FileAsyncHttpResponseHandler {
	final DownloadService service;

	private final String url;

	ApkDownloadHandler(final DownloadService service, final File file, final String url) {
		super(file);
		this.service = service;
		this.url = url;
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers, final Throwable e, final File file) {
		LogUtils.logInfo(DownloadService.TAG, "downloadApplication", "onFailure-" + statusCode + "-" + e + "-");
		this.service.stopSelf();
	}

	@Override
	public final void onFinish() {
		LogUtils.logInfo(DownloadService.TAG, "downloadApplication", "onFinish");
		super.onFinish();
		this.service.notificationManager.cancel(DownloadService.TAG, 1);
		this.service.stopSelf();
	}

	@Override
	public final void onProgress(final int bytes, final int totalSize) {
		// Percent is computed in float, so bytes times 100 cannot overflow int; 512 of 1024 bytes
		// gives 50.0, truncated to 50.
		final int progress = (int) ((bytes * 100.0f) / totalSize);
		LogUtils.logInfo(DownloadService.TAG, "downloadApplication", "onProgress:" + progress);
		// Redraws only on multiples of 5 above the last shown value; once 50 is shown, a second
		// callback at 50 or one at 53 posts nothing.
		if ((progress % 5 == 0) && (progress > this.service.downloadProgress)) {
			this.service.notification.contentView.setTextViewText(ViewIds.download_percent, progress + "%");
			this.service.notification.contentView.setProgressBar(ViewIds.download_progress, 100, progress, false);
			this.service.notificationManager.notify(DownloadService.TAG, 1, this.service.notification);
			this.service.downloadProgress = progress;
		}
		super.onProgress(bytes, totalSize);
	}

	@Override
	public final void onStart() {
		super.onStart();
		DownloadService.showDownloadNotification(this.service);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers, final File file) {
		LogUtils.logInfo(DownloadService.TAG, "downloadApplication", "onSuccess");
		this.service.notification.contentView.setTextViewText(ViewIds.download_percent, this.service.getResources().getString(ResourceStrings.downloadComplete));
		this.service.notification.contentView.setProgressBar(ViewIds.download_progress, 100, 100, false);
		this.service.notificationManager.notify(DownloadService.TAG, 1, this.service.notification);
		// The suffix test is case-insensitive, so a name ending in .APK also goes to the
		// installer.
		if (this.service.targetFile.getName().toLowerCase().endsWith(".apk")) {
			// FLAG_ACTIVITY_NEW_TASK is needed because a Service, not an Activity, starts this
			// activity.
			this.service.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(this.service.targetFile), "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			ToastUtils.showToast(this.service.context, String.format(this.service.getText(ResourceStrings.downloadSavedTo).toString(), this.service.targetFile.getAbsolutePath()));
		}
	}
}
