/*
 * Shows the student's term average credit score along with the term it belongs to. onCreate binds
 * the views, creates empty holders and posts a request. AverageCreditResponseHandler receives this
 * activity together with the reply. showResult writes creditResult into the name, class and
 * average views, and writes termInfo into the year-and-term line. doClick opens
 * AverageCreditResultDetailActivity with creditResult. loadData repeats the request, and list taps
 * go to AverageCreditItemClickListener.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.AverageCreditAdapter;
import com.evvodex.trigsams.entity.AverageCreditData;
import com.evvodex.trigsams.entity.AverageCreditResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * 显示学生的学期平均学分绩
 * </p>
 *
 */
public class AverageCreditActivity extends DefaultFragmentActivity {

	private TextView nameView, classNameView;
	private TextView timeView, averageCreditView;
	private ListView listView;

	/**
	 * These fields are package-private, so other classes in this package, such as the response
	 * handler and the item click listener, can read and replace them.
	 */
	AverageCreditAdapter adapter;
	AverageCreditResultData creditResult;
	AverageCreditData termInfo;
	List<AverageCreditData> courses;

	private void loadAverageCredit() {
		// Without a network, only a toast is shown and no request is sent, so the screen keeps its
		// current values.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams param = new RequestParams();
		// The packet carries the code 900229 and no extra data, and is posted as the requestData
		// form parameter.
		param.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900229", null));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/TrigSAMS-sample-update/appStudent_findCreditScore.t",
				param, new AverageCreditResponseHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadAverageCredit();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_result:
			// creditResult is set to an empty object in onCreate, so this guard only matters if
			// another class sets it to null.
			if (creditResult != null) {
				startActivity(new Intent(activity,
						AverageCreditResultDetailActivity.class).putExtra(
						"request_data", creditResult));
			}
			break;
		default:
			break;
		}
	}

	public final void showResult() {
		if (creditResult != null) {
			classNameView.setText(creditResult.getClassName());
			nameView.setText(creditResult.getStuName());
			averageCreditView.setText(creditResult.getAverageCreidt());
		}
		// In the year_and_term format string, getYear fills the first placeholder and getTerm the
		// second, in that order.
		if (termInfo != null) {
			timeView.setText(String.format(
					activity.getText(R.string.year_and_term).toString(),
					termInfo.getYear(), termInfo.getTerm()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_average_credit);
		ActivityUtils.showTitleRes(activity, true,
				R.string.warning_average_credit);
		classNameView = (TextView) findViewById(R.id.tv_class);
		nameView = (TextView) findViewById(R.id.tv_name);
		averageCreditView = (TextView) findViewById(R.id.tv_average_credit);
		timeView = (TextView) findViewById(R.id.tv_time);
		listView = (ListView) findViewById(R.id.lv_course_group);
		adapter = new AverageCreditAdapter(activity);
		listView.setAdapter(adapter);
		// termInfo and creditResult start as empty objects, so both branches of showResult run
		// even before a reply arrives.
		creditResult = new AverageCreditResultData();
		courses = new ArrayList<AverageCreditData>();
		termInfo = new AverageCreditData();
		loadAverageCredit();
		listView.setOnItemClickListener(new AverageCreditItemClickListener(this));
	}
}
