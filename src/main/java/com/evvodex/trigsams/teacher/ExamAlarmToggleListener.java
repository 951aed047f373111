/*
 * Reacts to the exam reminder switch. It builds an AlarmClockData from the detail screen's text,
 * the exam time and the stored user role and id. Through the activity's reminderManager, keyed by
 * that text, it switches an existing record on or off, or inserts a new record and switches it on,
 * and toasts the result. Whichever branch runs, it then schedules ClockAlarmService to repeat
 * every minute.
 */
package com.evvodex.trigsams.teacher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.developer.config.Scope;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.ToastUtils;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.AlarmClockData;
import com.evvodex.trigsams.service.ClockAlarmService;
import com.evvodex.trigsams.util.DateUtils;

final class ExamAlarmToggleListener implements CompoundButton.OnCheckedChangeListener {

	final TeaExamArrangeDetailActivity activity;
	
	ExamAlarmToggleListener(TeaExamArrangeDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AlarmClockData data = new AlarmClockData();
		data.setAlarmContent(activity.getDetailText());
		// The alarm time is the parsed exam time minus 30*60*1000 = 1,800,000 (30 minutes in
		// milliseconds), stored as a decimal string.
		data.setAlarmTime((DateUtils.parseDateTime(activity.examData.getExamTime()) - 30 * 60 * 1000) + "");
		data.setRole(
				PreferenceStore.getString(Scope.User, activity.activity, "cur_user_role", ""));
		LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "用户角色：" + data.getRole());
		data.setUserId(
				PreferenceStore.getString(Scope.User, activity.activity, "cur_user_id", ""));
		LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "提醒时间：" + data.getAlarmTime());
		LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "当前时间：" + System.currentTimeMillis());
		String content = data.getAlarmContent();
		LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "当前数据：" + content);
		// The detail text is the lookup key, so two exams with identical text share one record.
		if(activity.reminderManager.hasRecord(content)){//已有数据
			if(isChecked){//开启闹钟
				if(activity.reminderManager.setClocked(content) > 0){
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据存在，开启闹钟");
					ToastUtils.showToast(activity.activity, R.string.open_clock);
				} else {
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据存在，开启闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.open_failure);
				}
			} else {//关闭闹钟
				if(activity.reminderManager.setUnclocked(content) > 0){
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据存在，关闭闹钟");
					ToastUtils.showToast(activity.activity, R.string.close_clock);
				} else {
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据存在，关闭闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.close_failure);
				}
			}
		} else {//没有数据
			// Switching off when no record exists stores nothing and shows no toast.
			if(isChecked){//开启闹钟
				// The insert result is not checked; success is judged only by setClocked returning
				// a positive count.
				activity.reminderManager.insert(data);
				if(activity.reminderManager.setClocked(content) > 0){
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据不存在，开启闹钟");
					ToastUtils.showToast(activity.activity, R.string.open_clock);
				} else {
					LogUtils.logCaller(TeaExamArrangeDetailActivity.CLASS_NAME, "数据不存在，开启闹钟失败");
					ToastUtils.showToast(activity.activity, R.string.open_failure);
				}
			}
		}
		//定时启动提醒服务
		Intent intent = new Intent(activity, ClockAlarmService.class);
		// Request code 0 and flags 0 yield the same PendingIntent on every toggle, so setRepeating
		// replaces the previous alarm rather than adding another.
		PendingIntent pendIntent = PendingIntent.getService(activity.activity, 0, intent, 0);
		AlarmManager mgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		// Trigger time 0 on the elapsed-realtime clock has already passed, so the service starts
		// at once and then every 60,000 ms.
		mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 60 * 1000, pendIntent);
	}

}
