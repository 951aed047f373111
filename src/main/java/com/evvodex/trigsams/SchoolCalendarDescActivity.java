/*
 * Fetches and shows the description for one school calendar month. onCreate binds the description
 * view and posts request code "900315" with the year and month read as string extras from the
 * launching Intent. SchoolCalendarDescHandler receives the reply along with this activity.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class SchoolCalendarDescActivity extends DefaultFragmentActivity {

	TextView descView;
	
	private void loadCalendarDesc(){
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		JSONObject obj = new JSONObject();
		try {
			// A missing extra yields null, and JSONObject.put with a null value removes the key,
			// so that field is left out of the request body.
			obj.put("year", activity.getIntent().getStringExtra("year"));
			obj.put("month", activity.getIntent().getStringExtra("month"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900315", obj.toString()));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/campus-update/appLife_seachCalendarBz.t", params,
				new SchoolCalendarDescHandler(this, activity));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_calendar_desc);
		ActivityUtils.showTitleRes(activity, true, R.string.life_school_calendar_desc);
		descView = (TextView) findViewById(R.id.tv_description);
		loadCalendarDesc();
	}

}
