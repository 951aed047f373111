/*
 * Result callback for a DefaultRefreshFragment. It ignores resultCode and data, prints a log line
 * and calls setRefreshing on the fragment's listView.
 */
package com.evvodex.trigsams.fragments;

import android.content.Intent;

import com.developer.adapter.FragmentResultCallback;

final class DefaultRefreshSessionListener implements FragmentResultCallback {

	final DefaultRefreshFragment fragment;
	DefaultRefreshSessionListener(DefaultRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int resultCode, Intent data) {

		//登录成功后重新加载数据
		System.out.println("onSessionFail onResult mRefreshListView.setRefreshing");
		this.fragment.listView.setRefreshing(); 
	}
}
