/*
 * Tracks the learning-progress request for LearningProgressActivity. Progress is shown from start
 * to finish, and a rejected session leads to login. A successful reply only triggers
 * activity.setupPages; the reply's contents are not read here.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.evvodex.trigsams.R;

import org.apache.http.Header;

final class LearningProgressResponseHandler extends JsonResponseHandler {
    final LearningProgressActivity activity;

    LearningProgressResponseHandler(LearningProgressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRelogin() {
        activity.redirectToLogin();
        // The redirect is started before the log line, so the session-failure entry is written
        // after navigation begins.
        LogUtils.logInfo(TAG, "accessNetWork", "onCookieFail");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logInfo(TAG, "accessNetWork", "onFailure");
        super.onFailure(statusCode, headers, responseBody, error);
    }

    @Override
    public void onFinish() {
        LogUtils.logInfo(TAG, "accessNetWork", "onFinish");
        super.onFinish();
        activity.hideProgress();
    }

    @Override
    public void onStart() {
        LogUtils.logInfo(TAG, "accessNetWork", "onStart");
        super.onStart();
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
        super.onSuccess(statusCode, headers, responseBody);
        // A reply judged unsuccessful leaves the pages unset, and only the progress dialog is
        // closed by onFinish.
        if (isSuccess()) {
            activity.setupPages();
        }
    }
}
