/*
 * Shows the student's average credit score over all terms. onCreate binds the views, creates empty
 * data holders and posts a request. AllAverageResponseHandler receives this activity along with
 * the reply. showResult copies creditResult into the name, class and average views, and doClick
 * opens AllAverageResultDetailActivity with creditResult. loadData reruns the same request, and
 * list taps go to AllAverageItemClickListener, which also receives this activity.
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
 * 显示学生所有学期的总计平均学分绩
 * </p>
 * 
 */
public class AllAverageActivity extends DefaultFragmentActivity {

	private TextView nameView, classNameView;
	private TextView averageView;
	private ListView listView;

	/**
	 * These fields are package-private, so other classes in this package, such as the response
	 * handler and the item click listener, can read and replace them.
	 */
	AverageCreditAdapter adapter;
	AverageCreditResultData creditResult;
	AverageCreditData courseData;
	List<AverageCreditData> courses;

	private void loadAllAverage() {
		// Without a network, only a toast is shown and no request is sent, so the views keep
		// whatever they already show.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams param = new RequestParams();
		// The request packet carries the code 900233 and no extra data, and is sent as the
		// requestData form parameter.
		param.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900233", null));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/TrigSAMS-sample-update/appStudent_findAvgCreditScore.t",
				param, new AllAverageResponseHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadAllAverage();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_result:
			// onCreate gives creditResult an empty object, so this check only matters if another
			// class sets the field to null.
			if (creditResult != null) {
				// The result travels as a Serializable extra under request_data, the key
				// AllAverageResultDetailActivity reads back.
				startActivity(new Intent(activity,
						AllAverageResultDetailActivity.class).putExtra(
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
			averageView.setText(creditResult.getAverageCreidt());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_average);
		ActivityUtils
				.showTitleRes(activity, true, R.string.warning_all_average);
		classNameView = (TextView) findViewById(R.id.tv_class);
		nameView = (TextView) findViewById(R.id.tv_name);
		averageView = (TextView) findViewById(R.id.tv_all_average);
		listView = (ListView) findViewById(R.id.lv_course_group);
		adapter = new AverageCreditAdapter(activity);
		listView.setAdapter(adapter);
		// The empty holders are created before the request is posted, so showResult has an object
		// to read even before any reply arrives.
		creditResult = new AverageCreditResultData();
		courses = new ArrayList<AverageCreditData>();
		courseData = new AverageCreditData();
		loadAllAverage();
		listView.setOnItemClickListener(new AllAverageItemClickListener(this));
	}
}
