package com.developer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.ThemeIds;
import com.developer.ViewIds;
import com.developer.adapter.ActivityResultCallback;
import com.developer.adapter.ActivityResultHelper;

import java.lang.ref.WeakReference;

/**
 * Activity with progress dialog.
 *
 */
public abstract class AbstractFragmentActivity extends FragmentActivity {

	/** The class name. */
	public final static String CLASS_NAME = AbstractFragmentActivity.class.getCanonicalName();

	/** The activity instance. */
	protected static WeakReference<AbstractFragmentActivity> instance = null;

	/** The progress dialog. */
	protected ProgressDialog progressDialog;

	/** The activity. */
	public Activity activity = this;

	/** The result helper. */
	protected ActivityResultHelper resultHelper = new ActivityResultHelper(this);

	/**
	 * Shows progress.
	 *
	 * @param title The title resource id
	 */
	public final void showProgress(final int title) {
		// The dialog has to be shown before setContentView and findViewById, or the title view is
		// not found.
		progressDialog.show();
		progressDialog.setContentView(LayoutIds.PROGRESS_DIALOG);
		final TextView progressTitle = (TextView) progressDialog.findViewById(ViewIds.PROGRESS_TITLE);
		// Takes a string resource id, not literal text.
		progressTitle.setText(title);
	}

	/**
	 * Calls other activity with result callback.
	 *
	 * @param intent   the intent
	 * @param callback the callback
	 */
	public final void startForResult(final Intent intent, final ActivityResultCallback callback) {
		resultHelper.launchForResult(intent, callback);
	}

	/**
	 * Updates progress.
	 *
	 * @param title The resolve resource id
	 */
	public final void updateProgress(final int title) {
		if (progressDialog.isShowing()) {
			// Switches the spinner to the check icon, which only works if showProgress already set
			// the content view.
			progressDialog.findViewById(ViewIds.PROGRESS_BAR).setVisibility(View.GONE);
			progressDialog.findViewById(ViewIds.CHECK_ICON).setVisibility(View.VISIBLE);

			final TextView progressTitle = (TextView) progressDialog.findViewById(ViewIds.PROGRESS_TITLE);
			progressTitle.setText(title);
		}
	}

	/**
	 * Hides progress.
	 */
	public final void hideProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results of a fragment's own requests go on to that fragment.
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored; callbacks get only the data intent, which may be null on
		// cancel.
		resultHelper.dispatchResult(requestCode, data);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// A weak reference, so this static handle does not keep a finished activity alive.
		instance = new WeakReference<AbstractFragmentActivity>(this);
		// Created here, so the show, update and hide methods must not run before onCreate.
		progressDialog = new ProgressDialog(this, ThemeIds.THEME_PROGRESS);
		// The user cannot dismiss it; it closes only through hideProgress.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a showing dialog so it does not outlive the activity's window.
		hideProgress();
	}
}
