/*
 * Shows the stored profile of the current teacher, read once in onCreate from the TeacherDao
 * instance. Twelve text views are bound first. If getCurrentTeacher returns null, they keep
 * whatever the layout gives them and nothing else happens. No network request is made.
 */
package com.evvodex.trigsams.teacher;

import android.os.Bundle;
import android.widget.TextView;

import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.TeacherDao;
import com.evvodex.trigsams.entity.TeacherData;
import com.developer.util.ActivityUtils;

public class TeaPersonalInfoActivity extends DefaultFragmentActivity
{
   private TeacherDao userDataManager;

   private TextView userIdText, realNameText, deptText, groupText, nationText,
         politicText, postNameText, postText, emailText, phoneText,
         addressText, zipCodeText;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tea_personal_info);
      ActivityUtils.showTitleRes(activity, true, R.string.center_personal_info);

      userDataManager = TeacherDao.getInstance(activity);

      userIdText = (TextView) findViewById(R.id.tv_user_name);
      realNameText = (TextView) findViewById(R.id.tv_real_name);
      deptText = (TextView) findViewById(R.id.tv_dept);
      groupText = (TextView) findViewById(R.id.tv_group);
      nationText = (TextView) findViewById(R.id.tv_nation);
      politicText = (TextView) findViewById(R.id.tv_politic);
      postNameText = (TextView) findViewById(R.id.tv_post_name);
      postText = (TextView) findViewById(R.id.tv_post);
      emailText = (TextView) findViewById(R.id.tv_email);
      phoneText = (TextView) findViewById(R.id.tv_phone);
      addressText = (TextView) findViewById(R.id.tv_address);
      zipCodeText = (TextView) findViewById(R.id.tv_code);

      // The profile is read only here, so data stored later is not shown until the screen is
      // created again.
      TeacherData userData = userDataManager.getCurrentTeacher();
      if (userData != null)
      {
         // The view with id tv_user_name receives getUserId; each of the other eleven views takes
         // the field that matches its id.
         userIdText.setText(userData.getUserId());
         realNameText.setText(userData.getRealName());
         deptText.setText(userData.getDepartment());
         groupText.setText(userData.getTeachGroup());
         nationText.setText(userData.getNation());
         politicText.setText(userData.getPolitical());
         postNameText.setText(userData.getPostName());
         postText.setText(userData.getPost());
         emailText.setText(userData.getEmail());
         phoneText.setText(userData.getPhone());
         addressText.setText(userData.getAddress());
         zipCodeText.setText(userData.getZipCode());
      }
   }
}
