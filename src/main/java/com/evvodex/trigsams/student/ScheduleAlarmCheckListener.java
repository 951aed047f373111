/*
 * Turns a schedule detail's alarm switch into a stored clock record and keeps an alarm service
 * running. On each toggle it computes an alarm time half an hour before the class's time of day.
 * That time falls on the next date whose weekday matches activity.week, with the class start at
 * least ten minutes ahead of now. activity.clockManager, keyed by the description text, then
 * creates, enables or disables the record, and a toast reports the outcome. Finally it schedules
 * ClockAlarmService to repeat every minute.
 */
package com.evvodex.trigsams.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.developer.config.Scope;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.ToastUtils;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AlarmClockData;
import com.evvodex.trigsams.service.ClockAlarmService;
import com.evvodex.trigsams.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

final class ScheduleAlarmCheckListener implements OnCheckedChangeListener {

	final StuScheduleDetailActivity activity;
	
	ScheduleAlarmCheckListener(StuScheduleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		AlarmClockData data = new AlarmClockData();
		data.setAlarmContent(activity.buildDescription());
		
		// Only the hours and minutes of the parsed time of day are used below.
		Date date = new Date(DateUtils.parseTimeOfDay(activity.detailData.getTime()));
		
		Date alarmDate = new Date();
		// Hours and minutes are copied onto today's date; seconds and milliseconds keep the
		// current clock's values.
		alarmDate.setHours(date.getHours());
		alarmDate.setMinutes(date.getMinutes());
		
		//如果该时间已过，则时间设定在24小时之后
		if (alarmDate.getTime() < System.currentTimeMillis() + 10 * 60 * 1000) {
			// Example: a class at 08:00 with now at 07:55 gives 08:00 < 08:05 (ten minutes is 10 *
			// 60 * 1000 ms), so it moves to 08:00 tomorrow; after the weekday search, 30 minutes
			// are taken off, giving 07:30.
			alarmDate.setTime(alarmDate.getTime() + 24 * 60 * 60 * 1000);
		}
		
		String[] weekStrings = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
		//如果日期未到，则向后推移，直至匹配时间
		while (!activity.week.equals(weekStrings[getDayOfWeek(alarmDate.getTime()) == Calendar.SUNDAY ? 6 : getDayOfWeek(alarmDate.getTime()) - 2])) {
			alarmDate.setTime(alarmDate.getTime() + 24 * 60 * 60 * 1000);
		}
		
		//将日期设定在半个小时前
		alarmDate.setTime(alarmDate.getTime() - 30 * 60 * 1000);
		
		//日期设定
		data.setAlarmTime(alarmDate.getTime() + "");
		// Role and user id come from user-scoped preferences and fall back to empty strings when
		// absent.
		data.setRole(PreferenceStore.getString(Scope.User, activity.activity, "cur_user_role", ""));
		LogUtils.logCaller(StuScheduleDetailActivity.TAG, "用户角色：" + data.getRole());
		
		data.setUserId(PreferenceStore.getString(Scope.User, activity.activity, "cur_user_id", ""));
		LogUtils.logCaller(StuScheduleDetailActivity.TAG, "提醒时间：" + data.getAlarmTime());
		LogUtils.logCaller(StuScheduleDetailActivity.TAG, "当前时间：" + System.currentTimeMillis());
		//判断应该进行的操作
		String alarmContent = data.getAlarmContent();
		LogUtils.logCaller(StuScheduleDetailActivity.TAG, "当前数据：" + alarmContent);
		// The description text is the lookup key, and setClocked and setUnclocked receive only
		// that key, so the freshly computed time and user fields reach storage only through
		// insert.
		if (activity.clockManager.hasRecord(alarmContent)) {
			if (isChecked) {
				// A positive return counts as success; zero or less gives the failure toast.
				if (activity.clockManager.setClocked(alarmContent) > 0) {
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据存在，开启闹钟");
					ToastUtils.showToast(activity.activity, R.string.open_clock);
				}else{
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据存在，开启闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.open_failure);
				}
			}else{
				if (activity.clockManager.setUnclocked(alarmContent) > 0) {
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据存在，关闭闹钟");
					ToastUtils.showToast(activity.activity, R.string.close_clock);
				}else{
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据存在，关闭闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.close_failure);
				}
			}
		}else {
			// Unchecking with no stored record changes nothing here, but the service is still
			// scheduled below.
			if (isChecked) {
				activity.clockManager.insert(data);
				if (activity.clockManager.setClocked(alarmContent) > 0) {
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据不存在，开启闹钟");
					ToastUtils.showToast(activity.activity, R.string.open_clock);
				}else{
					LogUtils.logCaller(StuScheduleDetailActivity.TAG, "数据不存在，开启闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.open_failure);
				}
			}
		}
		
		Intent intent = new Intent(activity, ClockAlarmService.class);
		PendingIntent sender=PendingIntent.getService(activity.activity, 0, intent, 0);

		AlarmManager am=(AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// A trigger of 0 in elapsed-realtime terms is already past, so the service starts at once
		// and then every 60000 ms (one minute), on every toggle, on or off. setRepeating replaces
		// any earlier alarm for an equal PendingIntent.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 60000, sender);
		
	}

	/**
	 * Returns Calendar's weekday for the given instant in the default time zone, SUNDAY being 1
	 * and SATURDAY 7.
	 */
	private static int getDayOfWeek(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

}
