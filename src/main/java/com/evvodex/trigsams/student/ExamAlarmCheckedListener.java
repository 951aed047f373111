/*
 * Reacts to the exam-reminder switch on the exam detail screen. It builds an AlarmClockData from
 * the activity's reminder text, the exam time and the stored user role and id. It then records the
 * on or off state through activity.reminderHelper, using the reminder text as the key. Whichever
 * branch runs, it ends by scheduling ClockAlarmService to repeat through AlarmManager, so every
 * toggle registers that schedule again.
 */
package com.evvodex.trigsams.student;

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

final class ExamAlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Owning screen; it supplies the reminder text, the exam data, reminderHelper and the Context
     * used for toasts and the alarm.
     */
    final ExamQueryDetailActivity activity;

    ExamAlarmCheckedListener(ExamQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        AlarmClockData data = new AlarmClockData();
        data.setAlarmContent(activity.buildReminderText());
        // remind 30 minutes before the exam
        data.setAlarmTime(DateUtils.parseDateTime(activity.examData.getTime()) - 60 * 30000 + "");
        data.setRole(PreferenceStore.getString(Scope.User,
                activity.activity, "cur_user_role", ""));
        LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                "用户角色：" + data.getRole());
        data.setUserId(PreferenceStore.getString(
                Scope.User, activity.activity, "cur_user_id", ""));
        LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                "提醒时间：" + data.getAlarmTime());
        LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                "当前时间：" + System.currentTimeMillis());
        String alarmContent = data.getAlarmContent();
        LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                "当前数据：" + alarmContent);
        // The reminder text is the lookup key, so two exams with identical text share one record.
        // A count above zero from setClocked or setUnclocked is treated as success.
        if (activity.reminderHelper.hasRecord(alarmContent)) {
            if (checked) {
                if (activity.reminderHelper.setClocked(alarmContent) > 0) {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据存在，开启闹钟");
                    ToastUtils.showToast(activity.activity,
                            R.string.open_clock);
                } else {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据存在，开启闹钟失败");
                    ToastUtils.showToast(activity.activity,
                            R.string.open_failure);
                }
            } else {
                if (activity.reminderHelper.setUnclocked(alarmContent) > 0) {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据存在，关闭闹钟");
                    ToastUtils.showToast(activity.activity,
                            R.string.close_clock);
                } else {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据存在，关闭闹钟失败");
                    ToastUtils.showToast(activity.activity,
                            R.string.close_failure);
                }
            }
        } else {
            // With no record, switching on inserts first so that setClocked has a row to update;
            // switching off changes nothing in storage because there is nothing to turn off.
            if (checked) {
                activity.reminderHelper.insert(data);
                if (activity.reminderHelper.setClocked(alarmContent) > 0) {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据不存在，开启闹钟");
                    ToastUtils.showToast(activity.activity,
                            R.string.open_clock);
                } else {
                    LogUtils.logCaller(ExamQueryDetailActivity.CLASS_NAME,
                            "数据不存在，开启闹钟失败");
                    ToastUtils.showToast(activity.activity,
                            R.string.open_failure);
                }
            }
        }
        Intent intent = new Intent(activity, ClockAlarmService.class);
        PendingIntent sender = PendingIntent.getService(activity.activity, 0, intent, 0);
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // 每隔一分钟执行一次ClockAlarmService
        long interval = 60000;
        // A trigger time of 0 on the ELAPSED_REALTIME clock is already past, so AlarmManager fires
        // the first run at once and then every interval. No wakeup type is used, so runs that fall
        // while the device sleeps wait until it wakes.
        long timeToRun = 0L;
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, timeToRun, interval, sender);
    }
}
