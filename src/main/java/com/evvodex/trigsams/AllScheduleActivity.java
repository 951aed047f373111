/*
 * Search form for timetables. It reads course, class, teacher and classroom names from four text
 * fields and opens AllScheduleListActivity with them as Intent extras. The two search buttons send
 * the same fields and differ only in the "type" and "sort" extras, which choose grouping by course
 * or by teacher. Empty fields are passed as empty strings.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.developer.util.ActivityUtils;

public class AllScheduleActivity extends DefaultFragmentActivity {
    private EditText courseNameInput;
    private EditText classNameInput;
    private EditText teacherNameInput;
    private EditText classroomNameInput;
    private Button byCourseButton;
    private Button byTeacherButton;

    /**
     * Picks the query mode from the clicked view's id. Each text is trimmed, so input made only of
     * spaces arrives as "".
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_by_course:
                // Course mode: type "0" with the sort key "e.course.pcourseid". The receiving
                // screen must read the same extra names that are used here.
                startActivity(
                        new Intent(activity, AllScheduleListActivity.class)
                                .putExtra("courseName",
                                        courseNameInput.getText().toString().trim())
                                .putExtra("className",
                                        classNameInput.getText().toString().trim())
                                .putExtra("teacherName",
                                        teacherNameInput.getText().toString().trim())
                                .putExtra("classroomName",
                                        classroomNameInput.getText().toString().trim())
                                .putExtra("type", "0")
                                .putExtra("sort", "e.course.pcourseid")
                );
                break;
            case R.id.btn_by_tea:
                // Teacher mode: type "1" with the sort key "st.teacher.userName". The other extras
                // are the same as in course mode.
                startActivity(
                        new Intent(activity, AllScheduleListActivity.class)
                                .putExtra("courseName",
                                        courseNameInput.getText().toString().trim())
                                .putExtra("className",
                                        classNameInput.getText().toString().trim())
                                .putExtra("teacherName",
                                        teacherNameInput.getText().toString().trim())
                                .putExtra("classroomName",
                                        classroomNameInput.getText().toString().trim())
                                .putExtra("type", "1")
                                .putExtra("sort", "st.teacher.userName")
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_schedule);
        // 设置标题(初始化)
        ActivityUtils.showTitleRes(activity, true, R.string.life_schedule_query_all);

        // 初始化视图控件
        courseNameInput = (EditText) findViewById(R.id.et_course_name);
        classNameInput = (EditText) findViewById(R.id.et_class_name);
        teacherNameInput = (EditText) findViewById(R.id.et_teacher_name);
        classroomNameInput = (EditText) findViewById(R.id.et_classroom_name);
        byCourseButton = (Button) findViewById(R.id.btn_by_course);
        byTeacherButton = (Button) findViewById(R.id.btn_by_tea);
    }
}
