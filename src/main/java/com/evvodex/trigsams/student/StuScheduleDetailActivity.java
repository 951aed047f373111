/*
 * Shows one lesson of the timetable and lets the student toggle a reminder for it. The lesson
 * arrives as a StuScheduleDetailData extra, and its fields fill four views. A text built from the
 * week extra and those fields is the key that AlarmClockDao checks, and ScheduleAlarmCheckListener
 * handles toggles.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.StuScheduleDetailData;

/**
 * 学生课程表每节课程详细信息
 */
public class StuScheduleDetailActivity extends DefaultFragmentActivity {
	StuScheduleDetailData detailData;

	private TextView classNameView;
	private TextView sectionView;
	private TextView timeView;
	private TextView courseInfoView;
	private CheckBox clockCheckBox;

	String week;

	AlarmClockDao clockManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_schedule_detail);

		classNameView = (TextView) findViewById(R.id.tv_classname);
		sectionView = (TextView) findViewById(R.id.tv_section);
		timeView = (TextView) findViewById(R.id.tv_time);
		courseInfoView = (TextView) findViewById(R.id.tv_courseinfo);
		clockCheckBox = (CheckBox) findViewById(R.id.cb_clock);

		// The reminder box stays visible only when the launching intent sets isCurrentTime to
		// true; otherwise it is removed from the layout.
		if (!getIntent().getBooleanExtra("isCurrentTime", false)) {
            clockCheckBox.setVisibility(View.GONE);
        }
		clockManager = AlarmClockDao.getInstance(activity);

		detailData = (StuScheduleDetailData) getIntent().getSerializableExtra(
				"request_data");

		classNameView.setText(detailData.getClassName());
		sectionView.setText(detailData.getClassSerial());
		timeView.setText(detailData.getTime());
		courseInfoView.setText(detailData.getCourseInfo());

		// The saved state is applied before the listener is attached, so this setChecked does not
		// reach ScheduleAlarmCheckListener.
		clockCheckBox.setChecked(clockManager.isClocked(buildDescription()));
		clockCheckBox.setOnCheckedChangeListener(new ScheduleAlarmCheckListener(this));
	}

    /**
     * Requires detailData to be set first, and stores the week extra in the week field as a side
     * effect. Two lessons with the same week, serial, time, class and course text yield the same
     * string, so they share one reminder state.
     */
    final String buildDescription() {
        week = getIntent().getStringExtra("week");
        return "星期:" + week + ",课节序号:"
                + detailData.getClassSerial() + ",时间:"
                + detailData.getTime() + ",班级名:" + detailData.getClassName()
                + ",课程信息:" + detailData.getCourseInfo();
    }

	public void doClick(View view) {
		switch (view.getId()) {
		// Only the back button is handled; any other view id is ignored.
		case R.id.btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
