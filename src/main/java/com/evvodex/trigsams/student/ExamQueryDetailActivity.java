/*
 * Shows one exam taken from the "request_data" extra, along with a reminder check box. For exams
 * still ahead, the box starts checked when AlarmClockDao reports the text from buildReminderText
 * as clocked. Exams whose time has passed hide the box. Changes to the box go to
 * ExamAlarmCheckedListener with this activity, and the back button finishes the screen.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.ExamQueryData;
import com.evvodex.trigsams.util.DateUtils;

public class ExamQueryDetailActivity extends DefaultFragmentActivity {

    /**
     * Joins course name, time, address, course number and exam type with commas and labels. This
     * is the string passed to isClocked, so changing its format changes what is asked for the same
     * exam.
     */
    final String buildReminderText() {
        return "课程名:" + examData.getCourseName() + "," + "考试时间:" + examData.getTime()
                + "," + "考试地点:" + examData.getAddress()  + ","
                + "课程号:" + examData.getCourseNo()  + "," + "考试性质:"
                + examData.getExamType();
    }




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
        setContentView(R.layout.activity_exam_query_detail);

        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        courseNoView = (TextView) findViewById(R.id.tv_course_no);
        timeView = (TextView) findViewById(R.id.tv_time);
        addressView = (TextView) findViewById(R.id.tv_address);
        typeView = (TextView) findViewById(R.id.tv_type);

        clockCheckBox = (CheckBox) findViewById(R.id.cb_clock);

        reminderHelper = AlarmClockDao.getInstance(activity);

        // The extra must hold an ExamQueryData; every view below reads from it.
        examData = (ExamQueryData) getIntent().getSerializableExtra("request_data");
        courseNameView.setText(examData.getCourseName());
        courseNoView.setText(examData.getCourseNo());
        timeView.setText(examData.getTime());
        addressView.setText(examData.getAddress());
        typeView.setText(examData.getExamType());
        // A time equal to the current millisecond counts as past, so the box is hidden.
        if (DateUtils.parseDateTime(examData.getTime()) <= System
                .currentTimeMillis()) {
            clockCheckBox.setVisibility(View.GONE);
        } else {
            clockCheckBox.setChecked(reminderHelper
                    .isClocked(buildReminderText()));
        }

        // The listener is attached after setChecked, so restoring the saved state does not fire
        // it. It is attached even when the box is hidden.
        clockCheckBox.setOnCheckedChangeListener(new ExamAlarmCheckedListener(this));
    }

    /**
     * Package-private, so other classes in this package can read the exam and the alarm store.
     */
    ExamQueryData examData;
    AlarmClockDao reminderHelper;

    private TextView courseNoView;
    private TextView courseNameView;
    private TextView timeView;
    private TextView addressView;
    private TextView typeView;
    private CheckBox clockCheckBox;
}
