/*
 * Offers the terms a student can pick for a score query, built on the device with no network call.
 * It lists every calendar year from the current student's grade year through the present year,
 * each as a spring entry followed by an autumn entry. A tap goes to ScoreQueryItemClickListener.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.util.ActivityUtils;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TermAdapter;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StudentData;
import com.evvodex.trigsams.entity.TermData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 成绩查询界面
 */
public class ScoreQueryActivity extends DefaultFragmentActivity {

    private ListView listView;
    private TermAdapter adapter;
    private StudentDao studentInfoManager;

    List<TermData> termList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_query);
        ActivityUtils.showTitleRes(activity, true, R.string.choose_term);

        studentInfoManager = StudentDao.getInstance(activity);

        listView = (ListView) findViewById(R.id.lv_term);

        StudentData currentStudentData = studentInfoManager.getCurrentStudent();
        if (currentStudentData != null) {
            // The grade name must be a plain year number, or parseInt throws
            // NumberFormatException. With no current student, termList stays null and is handed to
            // the adapter as is.
            int studentStartYear = Integer.parseInt(currentStudentData
                    .getGradeName());
            // Date.getYear counts from 1900, hence the addition. Example: grade 2013 in 2015 gives
            // six entries: 2013 spring, 2013 autumn, 2014 spring, 2014 autumn, 2015 spring and
            // 2015 autumn.
            int now = new Date().getYear() + 1900;
            termList = new ArrayList<TermData>();
            for (int i = studentStartYear; i <= now; i++) {
                TermData termData = new TermData();
                termData.setYear(i);
                termData.setTerm("春");
                termList.add(termData);
                termData = new TermData();
                termData.setYear(i);
                termData.setTerm("秋");
                termList.add(termData);
            }
        }
        adapter = new TermAdapter(activity, termList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ScoreQueryItemClickListener(this));
    }

}
