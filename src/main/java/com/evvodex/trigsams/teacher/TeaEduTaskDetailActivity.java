/*
 * Shows nine fields of one teaching task, taken from the TeaEduTaskData that TaskItemClickListener
 * puts under "request_data". onCreate binds the text views first and then fills them from that
 * extra, so the activity must be started with it. No request is made here.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TeaEduTaskData;

public class TeaEduTaskDetailActivity extends DefaultFragmentActivity
{
   private TeaEduTaskData taskData;

   private TextView courseNoText, courseNameText, anotherNameText,
         isMasterText, classTypeText, examTypeText, classNameText,
         stuCountText, recordText;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_edu_task_detail);
      ActivityUtils.showTitleRes(activity, true, R.string.task_detail);

      courseNoText = (TextView) findViewById(R.id.tv_courseNo);
      courseNameText = (TextView) findViewById(R.id.tv_courseName);
      anotherNameText = (TextView) findViewById(R.id.tv_anotherName);
      isMasterText = (TextView) findViewById(R.id.tv_isMaster);
      classTypeText = (TextView) findViewById(R.id.tv_classType);
      examTypeText = (TextView) findViewById(R.id.tv_examType);
      classNameText = (TextView) findViewById(R.id.tv_class);
      stuCountText = (TextView) findViewById(R.id.tv_stuCount);
      recordText = (TextView) findViewById(R.id.tv_record);

      taskData = (TeaEduTaskData) getIntent().getSerializableExtra(
            "request_data");
      // Appending an empty string turns each value into a String. If a getter returns a number, it
      // is shown as text rather than taken by setText as a resource id, and a null value appears
      // as the word null.
      courseNoText.setText(taskData.getCourseNo() + "");
      courseNameText.setText(taskData.getCourseName() + "");
      anotherNameText.setText(taskData.getAnotherName() + "");
      isMasterText.setText(taskData.getIsMaster() + "");
      classTypeText.setText(taskData.getClassType() + "");
      examTypeText.setText(taskData.getExamType() + "");
      classNameText.setText(taskData.getClassName() + "");
      stuCountText.setText(taskData.getStuCount() + "");
      recordText.setText(taskData.getRecord() + "");
   }
}
