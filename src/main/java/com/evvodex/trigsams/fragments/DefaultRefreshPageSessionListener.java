/*
 * Result callback for a DefaultRefreshPageFragment. Whatever resultCode or data it receives, it
 * prints a log line and calls setRefreshing on the fragment's listView.
 */
package com.evvodex.trigsams.fragments;

import android.content.Intent;

import com.developer.adapter.FragmentResultCallback;

final class DefaultRefreshPageSessionListener implements FragmentResultCallback {

	final DefaultRefreshPageFragment fragment;
	DefaultRefreshPageSessionListener(DefaultRefreshPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int resultCode, Intent data) {

		//登录成功后重新加载数据
		System.out.println("onSessionFail onResult mRefreshListView.setRefreshing");
		// Neither resultCode nor data is checked, so any result, including a cancelled one, puts
		// the list back into its refreshing state.
		this.fragment.listView.setRefreshing(); 
	}

}
