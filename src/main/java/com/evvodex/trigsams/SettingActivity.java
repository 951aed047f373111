/*
 * Settings screen. loadSettings binds the views, shows the version name and restores three
 * checkbox states from common preferences. The sound and vibrate boxes are usable only while news
 * alerts are checked. onCreate loads the settings, then attaches a change listener to each box,
 * then posts version-check request "900401" if the network is available. onResume reloads the
 * settings.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.developer.custom.BadgeView;
import com.developer.config.Scope;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.util.VersionChecker;

public class SettingActivity extends DefaultFragmentActivity {

	BadgeView badgeView;
	private CheckBox newsAlertBox;
	private CheckBox soundBox;
	private CheckBox shakeBox;
	private TextView versionView;
	
	/**
	 * Runs from onCreate and again from onResume. On later calls the listeners set in onCreate are
	 * already attached, so setChecked fires them whenever a stored value differs from the box's
	 * current state.
	 */
	private void loadSettings() {
		newsAlertBox = (CheckBox) findViewById(R.id.cb_news_alert);
		soundBox = (CheckBox) findViewById(R.id.cb_silence);
		shakeBox = (CheckBox) findViewById(R.id.cb_shake);
		versionView = (TextView) findViewById(R.id.tv_version);
		badgeView = (BadgeView)findViewById(R.id.badge);
		try {
			// The version string resource is used as a format pattern with the version name as its
			// argument. If the package lookup fails, the text is left unchanged.
			versionView.setText(String.format(activity.getText(R.string.version).toString(),ActivityUtils.getVersionName(activity)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		newsAlertBox.setChecked(PreferenceStore.getBoolean(Scope.Common, activity, "is_news_alert"));
		soundBox.setChecked(PreferenceStore.getBoolean(Scope.Common, activity, "is_sound"));
		shakeBox.setChecked(PreferenceStore.getBoolean(Scope.Common, activity, "is_vibrate"));
		// Must follow the setChecked calls so that enablement matches the loaded news-alert value.
		refreshDependentBoxes();
	}

	/**
	 * Enables sound and vibrate only while news alerts are checked. Their checked state is not
	 * changed.
	 */
	final void refreshDependentBoxes() {
		soundBox.setEnabled(newsAlertBox.isChecked());
		shakeBox.setEnabled(newsAlertBox.isChecked());
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.layout_feedback:
			startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		case R.id.layout_about:
			startActivity(new Intent(activity, AboutUsActivity.class));
			break;
		case R.id.layout_update:
			// Manual update check through VersionChecker, separate from the request sent in
			// onCreate.
			VersionChecker.checkVersion(activity);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ActivityUtils.showTitleRes(activity, false, R.string.more_setting);
		loadSettings();
		newsAlertBox
			.setOnCheckedChangeListener(new NewsAlertSwitchListener(this));
		soundBox
			.setOnCheckedChangeListener(new SoundSwitchListener(this));
		shakeBox
			.setOnCheckedChangeListener(new VibrateSwitchListener(this));		
		// Offline, only the version request is skipped; the settings above are already loaded and
		// their listeners attached.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		// Request code "900401" with no body; VersionCheckHandler receives the reply along with
		// this activity.
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900401", null));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/campus-update/appVersion_check.t", params,
				new VersionCheckHandler(this, activity));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSettings();
	}
}
