/*
 * Shows the timetable of one chosen term as five tabbed pages. onCreate builds one
 * ScheduleDataFragment per schedule type, all sharing the intent's isCurrentTime flag, and wires
 * them into a pager with a tab indicator. It then posts one request whose reply goes to
 * StuScheduleListResponseHandler with this activity, and loadData repeats that request.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.developer.adapter.FragmentTabAdapter;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StuScheduleData;
import com.evvodex.trigsams.entity.StudentData;
import com.evvodex.trigsams.entity.TermData;
import com.evvodex.trigsams.fragments.ScheduleDataFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择某学期的课程表列表界面
 */
public class StuScheduleListActivity extends DefaultFragmentActivity {

	private ViewPager pager;
	private TabPageIndicator indicator;
	FragmentTabAdapter<Serializable> pagerAdapter;

	/**
	 * fragments is built in the same order as scheduleTypes, so index i in each list describes the
	 * same tab.
	 */
	List<StuScheduleData> scheduleTypes;
	List<ScheduleDataFragment> fragments;

	private StudentDao studentInfoManager;
	private TermData term;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_schedule_list);
		ActivityUtils
				.showTitleRes(activity, true, R.string.center_my_schedule);

		studentInfoManager = StudentDao.getInstance(activity);
		term = (TermData) getIntent().getSerializableExtra("request_data");

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.vp_schedule);
		scheduleTypes = new ArrayList<StuScheduleData>();
		// The order of these five entries is the order of the fragments and the tabs.
		scheduleTypes.add(new StuScheduleData("Curriculum_courseInfo1",
				R.string.my_schedule_1));
		scheduleTypes.add(new StuScheduleData("Curriculum_courseInfo2",
				R.string.my_schedule_2));
		scheduleTypes.add(new StuScheduleData("Curriculum_courseInfo3",
				R.string.my_schedule_3));
		scheduleTypes.add(new StuScheduleData("Curriculum_courseInfo4",
				R.string.my_schedule_4));
		scheduleTypes.add(new StuScheduleData("Curriculum_courseInfo5",
				R.string.my_schedule_5));

		fragments = new ArrayList<ScheduleDataFragment>();
		for (int i = 0; i < scheduleTypes.size(); i++) {
			fragments.add(new ScheduleDataFragment(activity, scheduleTypes
					.get(i), getIntent().getBooleanExtra("isCurrentTime", false)));
		}

		pagerAdapter = new FragmentTabAdapter<Serializable>(activity, fragments, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		// The indicator is bound only after the pager has its adapter, since the indicator takes
		// its tabs from that adapter.
		indicator.setVisibility(View.VISIBLE);
		indicator.setViewPager(pager);

		loadSchedule();
	}

	private void loadSchedule() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		// Spring maps to "1" and autumn to "2"; anything else stays "-2".
		String termId = "-2";
		if ("春".equals(term.getTerm())) {
			termId = "1";
		} else if ("秋".equals(term.getTerm())) {
			termId = "2";
		}
		RequestParams rp = new RequestParams();
		JSONObject jo = new JSONObject();
		try {
			StudentData currentStudent = studentInfoManager
					.getCurrentStudent();
			// Without a current student, the object stays empty and "{}" is still sent.
			if (currentStudent != null) {
				jo.put("id", currentStudent.getStuid());
				// The year is sent as an offset from 1980, as in the score query, so 2015 goes out
				// as 35.
				jo.put("yearid", term.getYear() - 1980);
				jo.put("termid", termId);
				// timetableType and sectionType are fixed strings; only id, year and term vary.
				jo.put("timetableType", "STUDENT");
				jo.put("sectionType", "BASE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		rp.put("requestData", RequestPacketBuilder.buildRequestPacket(activity, "900205", jo.toString()));

		HttpHelper.post(activity,
				"http://203.0.113.10:8080/TrigSAMS-campus-update/appStudent_findCurriculumOne.t", rp,
				new StuScheduleListResponseHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadSchedule();
	}

}
