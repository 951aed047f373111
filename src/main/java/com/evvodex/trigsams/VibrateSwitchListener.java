/*
 * Saves the vibrate switch state under is_vibrate in the common preferences on every toggle, the
 * same way the sound switch saves its own key.
 */
package com.evvodex.trigsams;

import android.widget.CompoundButton;

import com.developer.config.Scope;
import com.developer.util.PreferenceStore;

final class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final SettingActivity activity;

	VibrateSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceStore.putBoolean(Scope.Common,
				activity.activity, "is_vibrate",
				isChecked);
	}

}
