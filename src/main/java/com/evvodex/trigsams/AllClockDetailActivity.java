/*
 * Shows one alarm reminder passed in through the Intent: its time, its content and, for some
 * alarms, a status line. The back button finishes the activity, and changes to the switch checkbox
 * go to AllClockSwitchListener, which is given this activity. The clock, DAO and checkbox fields
 * are package-private.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.AlarmClockData;

public class AllClockDetailActivity extends DefaultFragmentActivity {
    private TextView timeText;
    private TextView statusText;
    private TextView contentText;

    AlarmClockData clock;

    AlarmClockDao clockManager;

    CheckBox clockCheckBox;

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_clock_detail);

        // 初始化视图控件
        timeText = (TextView) findViewById(R.id.tv_time);
        statusText = (TextView) findViewById(R.id.tv_status);
        contentText = (TextView) findViewById(R.id.tv_content);
        clockCheckBox = (CheckBox) findViewById(R.id.cb_clock);
        clockManager = AlarmClockDao.getInstance(activity);

        // The caller must put a Serializable AlarmClockData under "request_data". The lines below
        // dereference it with no null check.
        clock = (AlarmClockData) getIntent().getSerializableExtra("request_data");

        timeText.setText(clock.getAlarmTime());
        // The status text is set only when isClock is exactly the string "1". Otherwise the status
        // view keeps whatever text the layout gives it.
        if ("1".equals(clock.getIsClock())) {
            statusText.setText("未提醒");
        }
        contentText.setText(clock.getAlarmContent());

        clockCheckBox.setOnCheckedChangeListener(new AllClockSwitchListener(this));
    }
}
