package com.evvodex.trigsams;

import android.content.Intent;

import com.developer.activity.AbstractFragmentActivity;
import com.developer.config.Scope;
import com.developer.util.PreferenceStore;

/**
 * 应用内页面的基类：会话失效时转到登录页，登录后重新加载本页。
 */
public class DefaultFragmentActivity extends AbstractFragmentActivity {

	/** The log tag. */
	public static final String TAG = DefaultFragmentActivity.class.getSimpleName();

	/**
	 * Clears the stored user and opens the login page; after it closes the page loads again.
	 */
	public final void redirectToLogin() {
		// Stored data is cleared before the login page opens, so the login starts from an empty
		// store.
		PreferenceStore.clearAll(activity);
		startForResult(new Intent(activity, LoginActivity.class),
				new SessionFailResultListener(this));
	}

	/**
	 * Loads the page's data from the server; pages that load override it.
	 */
	public void loadData() {
	}

	/**
	 * Loads the page again after the login that a failed session asked for.
	 */
	final void handleSessionFail() {
		// Pages that override loadData reload here; the others do nothing.
		loadData();
	}
}
