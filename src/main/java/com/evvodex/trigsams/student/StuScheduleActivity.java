/*
 * Lets the student pick a term whose timetable to open. onCreate attaches
 * StuScheduleItemClickListener and posts a request whose reply goes to
 * StuScheduleTermResponseHandler with this activity. buildTermList turns the student's grade year
 * and the endYear and endTerm fields into the term list. Those fields and the list are
 * package-private and are not set by this class itself.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TermAdapter;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StudentData;
import com.evvodex.trigsams.entity.TermData;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生课程表，选择学期列表
 */
public class StuScheduleActivity extends DefaultFragmentActivity {

    private StudentDao studentInfoManager;

    ListView listView;
    TermAdapter adapter;
    List<TermData> termList = null;

    /**
     * These mark the last year and term of the range. Both start null; buildTermList parses
     * endYear and calls equals on endTerm, so both must be set before it runs.
     */
    String endYear = null;
    String endTerm = null;

    /**
     * 加载课表信息
     */
    private void loadCourseArrangement() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.network_disconnect);
        } else {
            RequestParams rp = new RequestParams();
            rp.put("requestData", RequestPacketBuilder.buildRequestPacket(activity, "900251", null));
            HttpHelper.post(activity, "http://203.0.113.10:8080/TrigSAMS-campus-update/appStudent_initCourseArrangement.t", rp,
                    new StuScheduleTermResponseHandler(this, activity));
        }
    }

    @Override
    public final void loadData() {
        loadCourseArrangement();
    }

    /**
     * Builds termList in ascending order, from the grade year's autumn up to endYear's spring, or
     * up to its autumn when endTerm is autumn. Example: grade 2013, endYear 2015 and endTerm
     * spring give 2013 autumn, 2014 spring, 2014 autumn and 2015 spring.
     */
    public final void buildTermList() {
        // 入学时间，学年，学期
        StudentData currentStudentData = studentInfoManager.getCurrentStudent();
        if (currentStudentData != null) {
            int studentStartYear = Integer.parseInt(currentStudentData.getGradeName());
            int endYearInt = Integer.parseInt(endYear);
            termList = new ArrayList<>();
            for (int i = studentStartYear; i <= endYearInt; i++) {
                // The grade year gets no spring entry, so the list starts at its autumn.
                if (i != studentStartYear) {
                    TermData termData = new TermData();
                    termData.setYear(i);
                    termData.setTerm("春");
                    termList.add(termData);
                }
                // In the last year, autumn is added only when endTerm is autumn. If the grade year
                // is also the end year and endTerm is spring, the list ends up empty.
                if (i == endYearInt && !endTerm.equals("秋"))
                    continue;
                TermData termData = new TermData();
                termData.setYear(i);
                termData.setTerm("秋");
                termList.add(termData);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_schedule);
        ActivityUtils.showTitleRes(activity, true, R.string.choose_term);

        studentInfoManager = StudentDao.getInstance(activity);
        listView = (ListView) findViewById(R.id.lv_term);
        listView.setOnItemClickListener(new StuScheduleItemClickListener(this));

        loadCourseArrangement();

    }

}
