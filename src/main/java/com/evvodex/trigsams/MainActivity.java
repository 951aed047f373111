/*
 * Home screen: each button opens one page through an explicit Intent, and creating the screen
 * sends an explicit broadcast to StartServiceReceiver.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvodex.trigsams.receiver.StartServiceReceiver;

/**
 * 启动页：打开四个主页面，并启动消息推送服务。
 */
public class MainActivity extends DefaultFragmentActivity {

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_campus_news:
			startActivity(new Intent(activity, CampusNewsActivity.class));
			break;
		case R.id.btn_campus_life:
			startActivity(new Intent(activity, CampusLifeActivity.class));
			break;
		case R.id.btn_personal_center:
			startActivity(new Intent(activity, PersonalCenterActivity.class));
			break;
		case R.id.btn_setting:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Sent on every creation, so a recreated screen sends it again.
		sendBroadcast(new Intent(activity, StartServiceReceiver.class));
	}
}
