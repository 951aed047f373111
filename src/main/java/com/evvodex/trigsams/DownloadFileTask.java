/*
 * Downloads a news attachment on a background thread into the external storage root, then opens
 * it. onPreExecute shows a progress dialog. doInBackground takes a file name from the URL, rejects
 * names that would land outside that directory, and fetches the file only if it is not already
 * there. onPostExecute hides the progress, then either reports an error or opens the saved file
 * with an intent from FileUtils. A null result from the background step is the single signal for
 * every failure.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.developer.activity.DeveloperApplication;
import com.developer.util.FileSaver;
import com.developer.util.FileUtils;
import com.developer.util.HttpHelper;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 异步下载附件任务
 */
final class DownloadFileTask extends AsyncTask {

	final CampusNewsDetailActivity activity;
	
	public DownloadFileTask(CampusNewsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the decoded file name relative to external storage. It returns null when the name is
	 * missing, when the name escapes that directory, when the server answers anything other than
	 * 200, or when the request or save throws. An existing file is reused without any request.
	 */
	private static String downloadFile(String... params) {
		// 远程的下载地址
		String downloadUrl = params[0];

		String remoteFileName = FileUtils.getRemoteFileName(downloadUrl);
		// 解码出中文
		remoteFileName = URLDecoder.decode(remoteFileName);
		LogUtils.logCaller(CampusNewsDetailActivity.CLASS_NAME, "=====文件名"
				+ remoteFileName);

		File sdcardDir = Environment.getExternalStorageDirectory();
		// The canonical-path check rejects names such as ../x that would resolve outside storage.
		if (remoteFileName == null
				|| !isInsideDirectory(sdcardDir, new File(sdcardDir, remoteFileName))) {
			return null;
		}
		boolean exist = new File(sdcardDir, remoteFileName).exists();
		if (!exist) {
			HttpClient httpClient = HttpHelper.getClient(DeveloperApplication.getInstance()).getHttpClient();
			HttpGet httpGet = new HttpGet(downloadUrl);
			try {
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == statusCode) {
					HttpEntity entity = response.getEntity();
					InputStream fileIs = entity.getContent();

					try {
						FileSaver.save(remoteFileName, fileIs);
					} finally {
						fileIs.close();
					}
				} else {
					remoteFileName = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A part written before the failure is no file: the next tap downloads again.
				new File(sdcardDir, remoteFileName).delete();
				remoteFileName = null;
			}
		}
		return remoteFileName;
	}

	/**
	 * Compares canonical paths so that .. segments are resolved first. The trailing separator
	 * keeps a sibling whose name merely starts with the same text from matching, for example base
	 * /a against file /ab. The length test rejects the directory itself.
	 */
	private static boolean isInsideDirectory(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return filePath.startsWith(prefix) && filePath.length() > prefix.length();
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The task is always started with a String[], so this cast holds for calls made by
		// NewsAttachmentDownloadListener.
		return downloadFile((String[]) params);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String fileName = (String) result;
		super.onPostExecute(fileName);
		activity.hideProgress();
		// 如果下载失败
		if (fileName == null) {
			ToastUtils.showToast(activity.activity, "连接错误！请稍后再试！");
		} else {
			ToastUtils.showToast(activity.activity, "已保存到SD卡");
			File sdcardDir = Environment.getExternalStorageDirectory();
			Intent intent = FileUtils.createOpenIntent(new File(
					sdcardDir, fileName));
			activity.startActivity(intent);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(R.string.downloading);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate((Void[]) values);
	}
}
