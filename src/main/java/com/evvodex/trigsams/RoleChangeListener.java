/*
 * Reloads the personal center's personal fragment when cur_user_role changes, the key LoginHandler
 * writes after a login; any other key is ignored.
 */
package com.evvodex.trigsams;

import android.content.SharedPreferences;

final class RoleChangeListener implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	final PersonalCenterActivity activity;

	RoleChangeListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if ("cur_user_role".equals(key)) {
			activity.loadPersonalFragment();
		}
	}

}
