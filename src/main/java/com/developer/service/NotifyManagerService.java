/*
 * Posts one notification for each start request. The text comes from the "request_title" and
 * "request_data" extras, and the "request_flag" extra goes into the tap intent. A start through
 * onStart posts under the fixed id 2, so each such start replaces the last one. A start through
 * onStartCommand increments the id first (3, 4, …), so each start adds a new notification.
 * onDestroy cancels all notifications posted by the app. Any exception while building or posting,
 * including one from a null intent, is only logged.
 */
package com.developer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.DrawableIds;
import com.developer.config.Scope;
import com.developer.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotifyManagerService extends Service {
	private NotificationManager notificationManager;
	/**
	 * The counter is never reset while the service lives. The first onStartCommand posts under id
	 * 3.
	 */
	private int notificationId = 2;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		notificationManager.cancelAll();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		try {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int requestFlag = intent.getIntExtra("request_flag", 0);
			Notification notification = buildNotification(
					intent.getStringExtra("request_title"),
					intent.getStringExtra("request_data"), requestFlag);
			notificationManager.notify(this.notificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(NotifyManagerService.class.getCanonicalName() + " info",
					NotifyManagerService.class.getCanonicalName() + "-"
							+ e.getMessage());
		}
		super.onStart(intent, startId);
	}

	/**
	 * Every notification shares one PendingIntent, because the request code 2 and the empty Intent
	 * never change. FLAG_UPDATE_CURRENT then rewrites its "request_flag" extra. So tapping any
	 * notification that is still shown delivers the flag of the most recent one.
	 */
	private Notification buildNotification(String title, String data,
			int requestFlag) {
		Notification notification = new Notification(
				DrawableIds.DRAWABLE_ARROW, title, new Date().getTime());
		Intent intent = new Intent();
		intent.putExtra("request_flag", requestFlag).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notification.contentView = new RemoteViews(this.getPackageName(),
				LayoutIds.message_notification);
		notification.contentView.setTextViewText(ViewIds.notification_title, title);
		notification.contentView.setTextViewText(ViewIds.notification_content, data);
		// Shows the posting time as hours and minutes, for example "09:05".
		notification.contentView.setTextViewText(ViewIds.notification_time,
				new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
		// Auto-cancel removes the notification once the user taps it. Lights are always on, while
		// sound and vibration follow the "is_sound" and "is_vibrate" settings.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		if (PreferenceStore.getBoolean(Scope.Common, this, "is_sound")) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (PreferenceStore.getBoolean(Scope.Common, this, "is_vibrate")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}

		return notification;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int requestFlag = intent.getIntExtra("request_flag", 0);
			Notification notification = buildNotification(
					intent.getStringExtra("request_title"),
					intent.getStringExtra("request_data"), requestFlag);
			notificationManager.notify(++this.notificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(NotifyManagerService.class.getCanonicalName() + " info",
					NotifyManagerService.class.getCanonicalName() + "-"
							+ e.getMessage());
		}
		// Not the base method, which would run onStart and post the notification a second time.
		return START_STICKY;
	}
}
