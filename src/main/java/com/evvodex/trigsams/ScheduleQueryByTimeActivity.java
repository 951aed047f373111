/*
 * Search form for course arrangements. onCreate binds the views and posts request "900301";
 * ScheduleInitHandler receives the reply along with this activity. The two search buttons open
 * ScheduleByTimeListActivity with the init data, the chosen keyword, the trimmed key text, a type
 * code and a sort field. The keyword comes from ChooseKeywordActivity through
 * ScheduleKeywordPickListener. Until a keyword is shown, the key field refuses touch focus. Two
 * static helpers turn text into digit strings.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.model.TextItem;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.entity.InitSearchData;

public class ScheduleQueryByTimeActivity extends DefaultFragmentActivity {

	/**
	 * Package-private and never assigned in this class. Its value at click time is whatever other
	 * code has set.
	 */
	InitSearchData initSearchData;
	TextView keywordView;
	TextItem keywordOption;
	String keyword;
	Button courseButton;
	Button teaButton;
	EditText keyEdit;
	private TextView detailView;
	TextView currentTimeView;

	/**
	 * Keeps only the ASCII digits of the trimmed input, in order. For example " 第12节 " gives "12",
	 * and input with no digits gives "".
	 */
	public static String extractDigits(String str) {
		str = str.trim();
		if ("".equals(str)) {
			return "";
		}
		String result = "";
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
				result += str.charAt(i);
			}
		}
		return result;
	}

	/**
	 * Tests 一 through 六 in that order and returns "1" to "6" for the first one contained. For
	 * example "星期二" gives "2", and text holding both 一 and 三 gives "1". Anything else, including 日
	 * or an empty string, becomes "7".
	 */
	public static String chineseNumeralToDigit(String orgn) {
		String result = "";
		if (orgn.contains("一")) {
			result = "1";
		} else if (orgn.contains("二")) {
			result = "2";
		} else if (orgn.contains("三")) {
			result = "3";
		} else if (orgn.contains("四")) {
			result = "4";
		} else if (orgn.contains("五")) {
			result = "5";
		} else if (orgn.contains("六")) {
			result = "6";
		} else {
			result = "7";
		}
		return result;
	}

	private void loadCourseArrange() {
		// With no network, a toast is shown and no request goes out.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		// Request code "900301" with no body is wrapped by RequestPacketBuilder into the
		// requestData form field.
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(activity,
				"900301", null));
		HttpHelper
				.post(activity,
						"http://203.0.113.10:8080/campus-update/appLife_initCourseArrange.t",
						params, new ScheduleInitHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadCourseArrange();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		// Both search buttons open the same list screen. They differ only in type ("0" by course,
		// "1" by teacher) and in the sort field sent with it.
		case R.id.btn_by_course:
			startActivity(new Intent(activity, ScheduleByTimeListActivity.class)
					.putExtra("request_data", initSearchData)
					.putExtra("type", "0")
					.putExtra("keyvalues",
							keyEdit.getText().toString().trim())
					.putExtra("sort", "executionPlan.course.pcourseid")
					.putExtra("keyword", keyword));
			break;
		case R.id.btn_by_tea:
			startActivity(new Intent(activity, ScheduleByTimeListActivity.class)
					.putExtra("request_data", initSearchData)
					.putExtra("type", "1")
					.putExtra("keyvalues",
							keyEdit.getText().toString().trim())
					.putExtra("sort", "stcr.schoolteaching.teacher.userName")
					.putExtra("keyword", keyword));
			break;
		case R.id.layout_keyword:
			// The keyword is picked on another screen, and ScheduleKeywordPickListener handles the
			// returned result.
			startForResult(new Intent(activity, ChooseKeywordActivity.class),
					new ScheduleKeywordPickListener(this));
			break;
		case R.id.et_key:
			// While no keyword is shown, the key field stops taking focus on touch and the user is
			// prompted to choose a keyword first.
			if ("".equals(keywordView.getText())) {
				keyEdit.setFocusableInTouchMode(false);
				ToastUtils.showToast(activity, R.string.choose_key);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_query_by_time);
		ActivityUtils.showTitleRes(activity, true, R.string.life_schedule_query);
		keywordView = (TextView) findViewById(R.id.tv_keyword);
		keyEdit = (EditText) findViewById(R.id.et_key);
		courseButton = (Button) findViewById(R.id.btn_by_course);
		teaButton = (Button) findViewById(R.id.btn_by_tea);
		detailView = (TextView) findViewById(R.id.tv_detail);
		currentTimeView = (TextView) findViewById(R.id.tv_current_time);
		// The detail label is set before the first request is sent.
		detailView.setText(R.string.life_current_schedule);
		loadCourseArrange();
	}

}
