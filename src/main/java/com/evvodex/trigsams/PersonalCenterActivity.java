package com.evvodex.trigsams;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.developer.config.Scope;
import com.developer.custom.DialogBuilder;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.fragments.StuPersonalCenterFragment;
import com.evvodex.trigsams.fragments.TeaPersonalCenterFragment;
import com.evvodex.trigsams.fragments.UnLoginFragment;
import com.loopj.android.http.PersistentCookieStore;

/**
 * 个人中心：未登录时显示登录入口，登录后按角色显示学生或教师的个人中心。
 */
public class PersonalCenterActivity extends DefaultFragmentActivity {

	private RoleChangeListener roleChangeListener;

	/**
	 * Shows the fragment of the stored role, and the entries of that role.
	 */
	final void loadPersonalFragment() {
		String role = PreferenceStore.getString2(Scope.User, activity, "cur_user_role", "");
		Fragment fragment;
		if ("student".equals(role)) {
			fragment = new StuPersonalCenterFragment();
		} else if ("teacher".equals(role)) {
			fragment = new TeaPersonalCenterFragment();
		} else {
			fragment = new UnLoginFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_personal_center, fragment).commitAllowingStateLoss();
		findViewById(R.id.btn_logout).setVisibility(
				fragment instanceof UnLoginFragment ? View.GONE : View.VISIBLE);
	}

	/**
	 * Logs out: forgets the user and the session, and shows the login entry again.
	 */
	final void clearCurrentUser() {
		PreferenceStore.clearAll(activity);
		new PersistentCookieStore(activity).clear();
		loadPersonalFragment();
	}

	public void doClick(View view) {
		if (view.getId() == R.id.btn_logout) {
			new DialogBuilder(activity).setDefaultTitle().setMessage(R.string.logout_confirm)
					.setPositiveButton(new ConfirmClickListener(this))
					.setNegativeButton(new DismissDialogListener(this)).create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		roleChangeListener = new RoleChangeListener(this);
		PreferenceStore.registerListener(Scope.User, activity, roleChangeListener);
		loadPersonalFragment();
	}

	@Override
	protected void onDestroy() {
		PreferenceStore.unregisterListener(Scope.User, activity, roleChangeListener);
		super.onDestroy();
	}
}
