/*
 * Shows one score record in full. The record arrives as a serializable ScoreQueryData extra under
 * "request_data", and onCreate copies each of its fields into its own TextView. Nothing is loaded
 * from the network or edited here.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ScoreQueryData;

/**
 * 成绩详情界面
 */
public class ScoreQueryDetailActivity extends DefaultFragmentActivity {

    private ScoreQueryData scoreData;

    /**
     * There is one view per displayed field of the record, and each is filled once in onCreate.
     */
    private TextView timeView;
    private TextView deptView;
    private TextView courseNameView;
    private TextView courseNoView;
    private TextView courseSerialView;
    private TextView creditView;
    private TextView commentView;
    private TextView teacherView;
    private TextView groupView;
    private TextView courseTypeView;
    private TextView noteView;
    private TextView delayedView;
    private TextView secondView;
    private TextView passView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_query_detail);
        ActivityUtils.showTitleRes(activity, true, R.string.score_detail);

        timeView = (TextView) findViewById(R.id.tv_time);
        deptView = (TextView) findViewById(R.id.tv_dept);
        courseNameView = (TextView) findViewById(R.id.tv_course_name);
        courseNoView = (TextView) findViewById(R.id.tv_course_no);
        courseSerialView = (TextView) findViewById(R.id.tv_course_serial);
        creditView = (TextView) findViewById(R.id.tv_credit);
        commentView = (TextView) findViewById(R.id.tv_comment);
        teacherView = (TextView) findViewById(R.id.tv_teacher);
        groupView = (TextView) findViewById(R.id.tv_group);
        courseTypeView = (TextView) findViewById(R.id.tv_course_type);
        noteView = (TextView) findViewById(R.id.tv_note);
        delayedView = (TextView) findViewById(R.id.tv_is_delaied);
        secondView = (TextView) findViewById(R.id.tv_second);
        passView = (TextView) findViewById(R.id.tv_pass);

        // There is no null check, so opening this screen without the extra makes the next line
        // throw NullPointerException.
        scoreData = (ScoreQueryData) getIntent().getSerializableExtra("request_data");

        // The time line fills the R.string.time format with the year and then the term, so that
        // resource must take those two arguments in that order. The score list screen uses the
        // same format for its header.
        timeView.setText(String.format(activity.getText(R.string.time)
                .toString(), scoreData.getYear(), scoreData.getTerm()));
        deptView.setText(scoreData.getDept());
        courseNameView.setText(scoreData.getCourseName());
        courseNoView.setText(scoreData.getCourseNo());
        courseSerialView.setText(scoreData.getCourseSerial());
        creditView.setText(scoreData.getCredit());
        commentView.setText(scoreData.getComment());
        teacherView.setText(scoreData.getTeacher());
        groupView.setText(scoreData.getGroup());
        courseTypeView.setText(scoreData.getCourseType());
        noteView.setText(scoreData.getNote());
        // The delay, second-attempt and pass fields are shown exactly as the record holds them,
        // with no mapping to other text.
        delayedView.setText(scoreData.getIsDelaied());
        secondView.setText(scoreData.getSecond());
        passView.setText(scoreData.getPassFlag());
    }

}
