/*
 * Receives download requests from a WebView. When external storage is mounted, it starts
 * DownloadFileTask with the URL; otherwise it only shows a toast. The user agent, content
 * disposition, MIME type and length are ignored.
 */
package com.evvodex.trigsams;

import android.os.Environment;
import android.webkit.DownloadListener;

import com.developer.util.ToastUtils;

/**
 * 下载监听类
 */
final class NewsAttachmentDownloadListener implements DownloadListener {

	final CampusNewsDetailActivity activity;
	
	/**
	 * 下载监听器构造方法
	 */
	NewsAttachmentDownloadListener(CampusNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastUtils.showToast(activity.activity, "需要SD卡");
		} else {
			// 异步进行文件下载
			new DownloadFileTask(activity)
					.execute(new String[] { url });
		}
	}
}
