/*
 * Shows the student's comprehensive quality scores in a list. onCreate sets up an adapter with no
 * data and posts a request. ComprehensiveScoreResponseHandler receives this activity together with
 * the reply. loadData repeats the same request, and list taps go to
 * ComprehensiveScoreItemClickListener.
 */
package com.evvodex.trigsams.student;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.evvodex.trigsams.adapter.ComprehensiveEduScoreAdapter;
import com.evvodex.trigsams.entity.ComprehensiveEduScoreData;

import java.util.List;

/**
 * 
 * <p>
 * 学生综合素质分
 * </p>
 * 
 */
public class ComprehensiveScoreActivity extends DefaultFragmentActivity {

	private ListView listView;

	/**
	 * The adapter and scores are package-private, so the response handler and the click listener,
	 * which live in this package, can reach them.
	 */
	ComprehensiveEduScoreAdapter adapter;

	List<ComprehensiveEduScoreData> scores;

	private void loadEduScore() {
		// Without a network, a toast is shown and no request is sent; the list keeps its current
		// rows.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams param = new RequestParams();
		// The packet carries the code 900219 with no extra data.
		param.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900219", null));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/TrigSAMS-sample-update/appStudent_findEduScore.t",
				param, new ComprehensiveScoreResponseHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadEduScore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comprehensive_score);
		ActivityUtils.showTitleRes(activity, true,
				R.string.center_comprehensive_score);
		listView = (ListView) findViewById(R.id.lv_score);
		// A transparent selector removes the pressed highlight on rows, although taps are still
		// delivered to the listener.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ComprehensiveEduScoreAdapter(activity);
		listView.setAdapter(adapter);
		loadEduScore();
		listView.setOnItemClickListener(new ComprehensiveScoreItemClickListener(
				this));
	}
}
