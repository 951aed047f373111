/*
 * Shows learning progress as two tabbed pages. onCreate hides the tab indicator and posts the
 * overall-plan request, and LearningProgressResponseHandler receives the reply with this activity.
 * setupPages, which nothing in this class calls, shows the indicator and fills the pager with a
 * term page and a class-group page.
 */
package com.evvodex.trigsams.student;

import android.os.Bundle;
import com.developer.fragments.AbstractFragment;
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
import com.evvodex.trigsams.fragments.ClassGroupFragment;
import com.evvodex.trigsams.fragments.TermFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearningProgressActivity extends DefaultFragmentActivity {

	private void loadOverallPlan() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		JSONObject dataJson = new JSONObject();
		// An empty JSON object is sent, so the packet holds the request code and the text {}.
		params.put("requestData",
				RequestPacketBuilder.buildRequestPacket(activity, "900209", dataJson.toString()));
		HttpHelper.post(activity, "http://203.0.113.29:8080/campus-update/appStudent_overallPlan.t", params,
				new LearningProgressResponseHandler(this, activity));
	}

	@Override
	public final void loadData() {
		loadOverallPlan();
	}

	/**
	 * Needs indicator and viewPager, which onCreate binds. Each call builds new fragments and a
	 * new adapter.
	 */
	public final void setupPages() {
		indicator.setVisibility(View.VISIBLE);

		List<AbstractFragment> contents = new ArrayList<AbstractFragment>();
		// List order sets tab order: the term page first, the class-group page second.
		contents.add(new TermFragment());
		contents.add(new ClassGroupFragment());
		pagerAdapter = new FragmentTabAdapter<Serializable>(activity, contents, getSupportFragmentManager());
		// TabPageIndicator requires the pager to have an adapter before setViewPager, so reversing
		// these two calls throws.
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learning_progress);
		ActivityUtils.showTitleRes(activity, true,
				R.string.center_learning_progress);

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.vp_learning_progress);
		// Hidden so no empty tab bar shows until setupPages runs.
		indicator.setVisibility(View.GONE);
		loadOverallPlan();
	}

	private TabPageIndicator indicator;
	private ViewPager viewPager;
	private FragmentTabAdapter<Serializable> pagerAdapter;
}
