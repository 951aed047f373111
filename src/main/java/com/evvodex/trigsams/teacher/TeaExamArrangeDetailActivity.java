/*
 * Shows one exam arrangement, taken from the TeaExamArrangeData extra "request_data", and offers a
 * reminder checkbox for it. The checkbox state comes from AlarmClockDao, looked up with the text
 * that getDetailText builds. Changes to the box are handled by ExamAlarmToggleListener, which
 * receives this activity. The back button only finishes the screen.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.AlarmClockDao;
import com.evvodex.trigsams.entity.TeaExamArrangeData;
import com.evvodex.trigsams.util.DateUtils;

public class TeaExamArrangeDetailActivity extends DefaultFragmentActivity
{
   private TextView courseNoText, courseNameText, anotherNameText,
         examTimeText, classroomText, teacherText, stuCountText, classesText,
         courseSerialText;

   private CheckBox clockCheckBox;

   TeaExamArrangeData examData;

   AlarmClockDao reminderManager;

   /**
    * Joins the exam fields into one labelled string in a fixed order: course name, classroom,
    * class (from getAnotherName), exam time, invigilator, course number, number of examinees and
    * administrative class. This same text is what isClocked is asked about, so the reminder lookup
    * depends on this exact wording and order.
    */
   final String getDetailText()
   {
      return "课程名:" + examData.getCourseName() + ",教室:"
            + examData.getExamClass() + ",班级:" + examData.getAnotherName()
            + ",考试时间:" + examData.getExamTime() + ",监考老师:"
            + examData.getTeacher() + ",课程号:" + examData.getCourseNo()
            + ",考试人数:" + examData.getExamCount() + ",行政班:"
            + examData.getClasses();
   }

   public void doClick(View v)
   {
      switch(v.getId())
      {
      case R.id.btn_back:
         activity.finish();
         break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_exam_arrange_detail);

      courseNoText = (TextView) findViewById(R.id.tv_courseNo);
      courseNameText = (TextView) findViewById(R.id.tv_courseName);
      anotherNameText = (TextView) findViewById(R.id.tv_anotherName);
      examTimeText = (TextView) findViewById(R.id.tv_examTime);
      classroomText = (TextView) findViewById(R.id.tv_classroom);
      teacherText = (TextView) findViewById(R.id.tv_teacher);
      stuCountText = (TextView) findViewById(R.id.tv_stuCount);
      classesText = (TextView) findViewById(R.id.tv_classes);
      courseSerialText = (TextView) findViewById(R.id.tv_courseSerial);
      clockCheckBox = (CheckBox) findViewById(R.id.cb_clock);

      reminderManager = AlarmClockDao.getInstance(activity);

      examData = (TeaExamArrangeData) getIntent().getSerializableExtra(
            "request_data");
      // Each value has an empty string appended, which turns it into text before setText; a null
      // value shows as the word null.
      courseNoText.setText(examData.getCourseNo() + "");
      courseNameText.setText(examData.getCourseName() + "");
      anotherNameText.setText(examData.getAnotherName() + "");
      examTimeText.setText(examData.getExamTime() + "");
      classroomText.setText(examData.getExamClass() + "");
      teacherText.setText(examData.getTeacher() + "");
      stuCountText.setText(examData.getExamCount() + "");
      classesText.setText(examData.getClasses() + "");
      courseSerialText.setText(examData.getCourseSerial() + "");

      // 如果考试时间已经过了，则不显示闹钟按钮
      if (DateUtils.parseDateTime(examData.getExamTime()) <= System
            .currentTimeMillis())
         clockCheckBox.setVisibility(View.GONE);
      else
         clockCheckBox.setChecked(reminderManager.isClocked(getDetailText()));

      // The listener is attached only after the initial setChecked call, so loading the stored
      // state does not fire it. It is attached even when the box is hidden.
      clockCheckBox
            .setOnCheckedChangeListener(new ExamAlarmToggleListener(this));
   }
}
