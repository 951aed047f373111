/*
 * Handles the clock switch on the clock detail screen. Turning it off asks the activity's clock
 * manager to unclock the alarm matching the current clock's content, then toasts a closed message
 * if the returned count is above zero and a failure message otherwise.
 */
package com.evvodex.trigsams;

import android.view.View;
import android.widget.CompoundButton;

import com.developer.util.ToastUtils;

final class AllClockSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final AllClockDetailActivity activity;

	AllClockSwitchListener(AllClockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String clockContent = activity.clock.getAlarmContent();
		if (!isChecked) {
			int count = activity.clockManager.setUnclocked(clockContent);
			if (count > 0) {
				ToastUtils.showToast(activity.activity, R.string.close_clock);
			} else {
				ToastUtils.showToast(activity.activity, R.string.close_failure);
			}
		}
		// Runs for both checked states, so the checkbox hides after any toggle, including turning
		// the switch on.
		activity.clockCheckBox.setVisibility(View.GONE);
	}
}
