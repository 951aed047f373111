package com.evvodex.trigsams;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.util.ActivityUtils;

public class AboutUsActivity extends DefaultFragmentActivity {

	public static final String TAG = AboutUsActivity.class.getSimpleName();

	private TextView aboutUsText;
	private TextView copyrightText;

	public void doClick(View view) {
		Intent intent;
		switch (view.getId()) {

		case R.id.tv_copyright:
			Uri uri = Uri.parse("http://www.company.example");
			// ACTION_VIEW with an http Uri hands the address to whatever app can view it, usually
			// a browser.
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		ActivityUtils.showTitle(activity, true,
				getResources().getString(R.string.setting_introduce));

		// 初始化视图控件
		aboutUsText = (TextView) findViewById(R.id.tv_aboutus);
		copyrightText = (TextView) findViewById(R.id.tv_copyright);

		try {
			aboutUsText.setText(getResources().getString(R.string.aboutus)
					.toString());
			copyrightText.setText(String.format(
					getResources().getString(R.string.copyright_us).toString(),
					ActivityUtils.getVersionName(activity)));
			copyrightText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
