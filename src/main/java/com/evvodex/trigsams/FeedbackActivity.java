/*
 * Shows the feedback form and gives the submit button a FeedbackSubmitClickListener built with
 * this activity; contentEdit has package access, so classes in this package can read the typed
 * text.
 */
package com.evvodex.trigsams;

import android.os.Bundle;
import android.widget.EditText;

import com.developer.util.ActivityUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends DefaultFragmentActivity {

	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ActivityUtils.showTitleRes(activity, true, R.string.feedback);
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitClickListener(this));
	}
}
