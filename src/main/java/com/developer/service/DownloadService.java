/*
 * Downloads a file named by the start intent and shows its progress as a notification.
 * onStartCommand takes the URL from the "request_data" extra, picks a target path, creates the
 * parent folders and hands the URL and target file to ApkDownloadHandler through an HTTP GET.
 * showDownloadNotification reads targetFile, so it may only run after onStartCommand has set that
 * field. The notification fields are package-visible and are filled in by
 * showDownloadNotification.
 */
package com.developer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.developer.DrawableIds;
import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.util.HttpHelper;
import com.developer.util.StorageUtils;
import com.developer.util.ValueChecks;

import java.io.File;
import java.util.Date;

public class DownloadService extends Service {

    public static final String TAG = DownloadService.class.getSimpleName();
    int downloadProgress;
    Context context;

    File targetFile;

    Notification notification;
    NotificationManager notificationManager;

    // Shows the ongoing download notification with an empty progress bar
    static void showDownloadNotification(DownloadService service) {
        service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.notification = new Notification(DrawableIds.DRAWABLE_ARROW, service.targetFile.getName(), new Date().getTime());
        service.notification.contentIntent = PendingIntent.getActivity(service, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        service.notification.contentView = new RemoteViews(service.getPackageName(), LayoutIds.download_notification);
        service.notification.contentView.setProgressBar(ViewIds.download_progress, 100, 0, false);
        service.notification.contentView.setTextViewText(ViewIds.download_title, service.targetFile.getName());
        service.notification.contentView.setImageViewResource(ViewIds.download_icon, DrawableIds.DRAWABLE_ARROW);
        service.notification.contentView.setTextViewText(ViewIds.download_percent, "0%");
        service.notification.flags |= Notification.FLAG_NO_CLEAR;
        service.notificationManager.notify(TAG, 1, service.notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, and so no file to download.
        String urlFile = (intent == null) ? null : intent.getStringExtra("request_data");

        // Without a URL no download starts and no file is chosen.
        if (ValueChecks.hasText(urlFile)) {
            if (StorageUtils.isExternalStorageAvailable()) {
                // Build targetFile
                String basePath = null;
                if (StorageUtils.isExternalStorageAvailable()) {
                    basePath = Environment.getExternalStorageDirectory().getPath();
                }
                targetFile = new File(basePath + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + new File(urlFile).getName());
            } else {
                // Falls back to the app's private files directory when external storage is not
                // available.
                targetFile = new File(getFilesDir(), new File(urlFile).getName());
            }
            // Makes sure the folder exists before the download writes into it.
            targetFile.getParentFile().mkdirs();
            HttpHelper.getClient(this).get(urlFile, new ApkDownloadHandler(this, targetFile, urlFile));
        }

        // The base class decides the restart mode; a restart of that kind delivers a null intent,
        // which the check above handles.
        return super.onStartCommand(intent, flags, startId);
    }
}
