/*
 * Downloads a file from a URL on a background thread and opens it afterwards. The background step
 * derives the file name from the URL and skips the network when a file of that name already exists
 * in external storage. Otherwise it fetches the file with the shared HTTP client and passes the
 * stream to FileSaver. A null result covers every failure. onPostExecute hides the activity's
 * progress, then either toasts a connection error for null, or toasts success and starts an intent
 * that opens the file from external storage.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.developer.activity.DeveloperApplication;
import com.developer.util.FileUtils;
import com.developer.util.HttpHelper;
import com.developer.util.LogUtils;
import com.developer.util.FileSaver;
import com.developer.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

final class DownloadTask extends AsyncTask {

	final BusArrangeActivity activity;

	public DownloadTask(BusArrangeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the decoded file name on a fresh download or when the file already exists. Returns
	 * null when the name resolves outside external storage, when the status is not 200, or when
	 * anything throws.
	 */
	private static String downloadFile(String... params) {
		String url = params[0];
		String fileName = URLDecoder.decode(FileUtils.getRemoteFileName(url));
		LogUtils.logCaller(BusArrangeActivity.CLASS_NAME, "=====文件名" + fileName);
		File externalStorage = Environment.getExternalStorageDirectory();
		File storeFile = new File(externalStorage, fileName);
		// A name decoded from the URL may contain path parts such as ..; a name that resolves
		// outside the storage root is refused before any request is sent.
		if (!isInsideFolder(externalStorage, storeFile)) {
			return null;
		}
		// An existing file is reused as is, with no check of its size or content.
		if (storeFile.exists()) {
			return fileName;
		}
		try {
			HttpClient httpClient = HttpHelper.getClient(DeveloperApplication.getInstance()).getHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine status = response.getStatusLine();
			if (HttpStatus.SC_OK == status.getStatusCode()) {
				HttpEntity entity = response.getEntity();
				InputStream responseStream = entity.getContent();
				try {
					FileSaver.save(fileName, responseStream);
				} finally {
					// Closing in finally releases the response stream even when saving throws;
					// that exception still reaches the outer catch.
					responseStream.close();
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A part written before the failure is no file: the next tap downloads again.
			storeFile.delete();
			return null;
		}
		return fileName;
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links. A separator is appended to
	 * the folder so a sibling sharing its prefix fails: with folder /sdcard the prefix becomes
	 * /sdcard/, so /sdcard/a.pdf passes and /sdcard2/a.pdf does not. An IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String folderPath = folder.getCanonicalPath();
			if (!folderPath.endsWith(File.separator)) {
				folderPath = folderPath + File.separator;
			}
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because the listener passes a String array to execute, and that array
		// arrives here as the varargs array.
		return downloadFile((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread with the file name, or null, returned by downloadFile.
		String fileName = (String) result;
		super.onPostExecute(fileName);
		activity.hideProgress();
		if (fileName == null) {
			ToastUtils.showToast(activity.activity, "连接错误！请稍后再试！");
		} else {
			ToastUtils.showToast(activity.activity, "已保存到SD卡");
			File externalStorage = Environment.getExternalStorageDirectory();
			Intent openIntent = FileUtils.createOpenIntent(new File(
					externalStorage, fileName));
			activity.startActivity(openIntent);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(R.string.downloading);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate((Void[]) values);
	}

}
