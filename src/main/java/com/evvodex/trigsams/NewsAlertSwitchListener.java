/*
 * Saves the news alert switch state under is_news_alert in the common preferences. It first asks
 * the settings screen to refresh the boxes that depend on that switch.
 */
package com.evvodex.trigsams;

import android.widget.CompoundButton;

import com.developer.config.Scope;
import com.developer.util.PreferenceStore;

final class NewsAlertSwitchListener implements
		CompoundButton.OnCheckedChangeListener {

	final SettingActivity activity;
	
	NewsAlertSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.refreshDependentBoxes();
		PreferenceStore.putBoolean(Scope.Common,
				activity.activity, "is_news_alert",
				isChecked);
	}

}
