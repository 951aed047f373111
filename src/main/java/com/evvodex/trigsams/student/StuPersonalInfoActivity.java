/*
 * Shows the current student's profile with no network call. onCreate looks up every field view,
 * asks StudentDao for the current student, and copies that record's fields one by one into the
 * matching views.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StudentData;

/**
 * 学生个人信息
 */
public class StuPersonalInfoActivity extends DefaultFragmentActivity {

    /**
     * This is obtained through StudentDao.getInstance, the same way the other student screens get
     * it.
     */
    private StudentDao studentInfoManager;

    /**
     * There is one view per profile field, and they are filled only in onCreate.
     */
    private TextView userNameView;
    private TextView realNameView;
    private TextView departmentView;
    private TextView majorView;
    private TextView directionView;
    private TextView stuTypeView;
    private TextView gradeView;
    private TextView classView;
    private TextView cardTypeView;
    private TextView cardNoView;
    private TextView emailView;
    private TextView phoneView;
    private TextView addressView;
    private TextView codeView;
    private TextView teachPlanView;
    private TextView hasCompulsoryView;
    private TextView hasLimitView;
    private TextView hasOptionalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_personal_info);
        ActivityUtils.showTitleRes(activity, true, R.string.center_personal_info);

        studentInfoManager = StudentDao.getInstance(activity);

        userNameView = (TextView) findViewById(R.id.tv_user_name);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        departmentView = (TextView) findViewById(R.id.tv_department);
        majorView = (TextView) findViewById(R.id.tv_major);
        directionView = (TextView) findViewById(R.id.tv_direction);
        stuTypeView = (TextView) findViewById(R.id.tv_stu_type);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        classView = (TextView) findViewById(R.id.tv_class);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNoView = (TextView) findViewById(R.id.tv_card_no);
        emailView = (TextView) findViewById(R.id.tv_email);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        addressView = (TextView) findViewById(R.id.tv_address);
        codeView = (TextView) findViewById(R.id.tv_code);
        teachPlanView = (TextView) findViewById(R.id.tv_teach_plan);
        hasCompulsoryView = (TextView) findViewById(R.id.tv_has_compulsory);
        hasLimitView = (TextView) findViewById(R.id.tv_has_limit);
        hasOptionalView = (TextView) findViewById(R.id.tv_has_optional);

        // With no current student, the method returns right after the view lookups, so every view
        // keeps the text the layout gives it.
        StudentData currentStudent = studentInfoManager.getCurrentStudent();
        if (currentStudent == null)
            return;

        // The user-name view shows the record's user id; the real name goes to the next view.
        userNameView.setText(currentStudent.getUserId());
        realNameView.setText(currentStudent.getRealName());
        departmentView.setText(currentStudent.getDepartment());
        majorView.setText(currentStudent.getMajor());
        directionView.setText(currentStudent.getDirection());
        stuTypeView.setText(currentStudent.getStuType());
        // The grade name shown here is the same value that the term pickers parse as a start year.
        gradeView.setText(currentStudent.getGradeName());
        classView.setText(currentStudent.getClassName());
        cardTypeView.setText(currentStudent.getCardType());
        cardNoView.setText(currentStudent.getCardNo());
        emailView.setText(currentStudent.getEmail());
        phoneView.setText(currentStudent.getPhone());
        addressView.setText(currentStudent.getAddress());
        // The code field is shown as stored, alongside address and phone, with no formatting.
        codeView.setText(currentStudent.getCode());
        teachPlanView.setText(currentStudent.getTeachPlan());
        // The three has- fields are shown as the record holds them, with no conversion.
        hasCompulsoryView.setText(currentStudent.getHasCompulsory());
        hasLimitView.setText(currentStudent.getHasLimit());
        hasOptionalView.setText(currentStudent.getHasOptional());
    }
}
