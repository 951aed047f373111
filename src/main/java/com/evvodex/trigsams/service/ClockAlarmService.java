/*
 * Checks the stored alarms each time the service is started and posts a notification for each one
 * that is due. onStartCommand reads the clocked alarms from AlarmClockDao. An alarm whose time
 * falls in 1970 is treated as a daily time of day; any other alarm is treated as an absolute
 * timestamp. Each due alarm is marked unclocked by its content and then passed to
 * showNotification. onCreate must run first, because it sets up the DAO and the
 * NotificationManager that both methods use, and onDestroy cancels every notification this app has
 * posted.
 */
package com.evvodex.trigsams.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.developer.config.Scope;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;

import java.util.Date;
import java.util.List;

/**
 * 
 * <p>
 * 闹钟提醒服务
 * </p>
 * 
 */
public class ClockAlarmService extends Service {

	private AlarmClockDao alarmClockDao;
	/**
	 * Incremented before each notify, so the first notification uses id 2 and each later one gets
	 * a new id. A new service instance starts again from 1.
	 */
	private int notificationId = 1;
	private NotificationManager notificationManager;

	@SuppressWarnings("deprecation")
	private void showNotification(AlarmClockData data) {
		LogUtils.logCaller("ClockAlarmService", "showNotification执行了");
		Notification notification = new Notification(R.drawable.ic_launcher,
				data.getAlarmContent(), System.currentTimeMillis());
		// The PendingIntent wraps an empty Intent, so the notification carries no target screen;
		// FLAG_AUTO_CANCEL removes it once it is tapped.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0,
				new Intent(), 0);
		notification.setLatestEventInfo(this, "提醒", data.getAlarmContent(),
				pIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// Lights are always on; sound and vibration are added only when the common-scope
		// preferences is_sound and is_vibrate are true.
		if (PreferenceStore.getBoolean(Scope.Common, this, "is_sound"))
			notification.defaults |= Notification.DEFAULT_SOUND;
		if (PreferenceStore.getBoolean(Scope.Common, this, "is_vibrate"))
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		notificationManager.notify(++notificationId, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		alarmClockDao = AlarmClockDao.getInstance(getApplicationContext());
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		LogUtils.logCaller("ClockAlarmService", "onDestroy执行了");
		super.onDestroy();
		notificationManager.cancelAll();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		LogUtils.logCaller("ClockAlarmService", "onStartCommand执行了");
		LogUtils.logCaller("ClockAlarmService",
				"list长度：" + alarmClockDao.getClockedAlarms().size());
		List<AlarmClockData> list = alarmClockDao.getClockedAlarms();
		// With no clocked alarms the service asks to stop; the loop below then runs over the empty
		// list and does nothing.
		if(list.size()==0){
			Log.i("ClockAlarmService", "will stop this service");
			this.stopSelf();
		}
		
		for (AlarmClockData alarmClockData : list) {
			Log.i("ClockAlarmService", "for循环呐");
			Log.i("ClockAlarmService", "alarmClockData"
					+ alarmClockData.getAlarmTime());
			// The alarm time is stored as epoch milliseconds in a string; a non-numeric value
			// makes parseLong throw NumberFormatException.
			Date date = new Date(Long.parseLong(alarmClockData.getAlarmTime()));
			// 只存了时分的闹钟（年份为1970），只和当前的时分比较
			if (date.getYear() == 70) {
				Date now = new Date();
				// Example: an alarm at 08:30 checked at 09:15 fires because 8 < 9, and checked at
				// 08:45 it fires because the minutes are earlier. Checked at exactly 08:30 it does
				// not fire, because the comparison is strict.
				if ((date.getHours() < now.getHours())
						|| (date.getHours() == now.getHours() && date
								.getMinutes() < now.getMinutes())) {
					// 更新数据
					alarmClockData.setUpdateTime(System.currentTimeMillis()
							+ "");
					// setUpdateTime and setIsClock change only the entity that is passed on to
					// showNotification; the DAO receives just the content string.
					alarmClockData.setIsClock("0");
					String content = alarmClockData.getAlarmContent();
					alarmClockDao.setUnclocked(content);
					showNotification(alarmClockData);
				}
			} else if (Long.parseLong(alarmClockData.getAlarmTime()) <= System
					.currentTimeMillis()) {
				alarmClockData.setUpdateTime(System.currentTimeMillis() + "");
				alarmClockData.setIsClock("0");
				String content = alarmClockData.getAlarmContent();
				alarmClockDao.setUnclocked(content);
				showNotification(alarmClockData);
			}
		}

		// START_STICKY asks the system to recreate the service if it is killed, which runs
		// onStartCommand again and rechecks the alarms.
		return START_STICKY;
	}

}
