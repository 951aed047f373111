/*
 * Handles the exam-application list request for ExamApplyListActivity. A progress dialog is shown
 * when the request starts and hidden when it finishes, and a rejected session sends the user to
 * login. A successful reply is turned into ExamApplyListData rows for the adapter. The reply's
 * "rows" array decides whether the list or the empty layout is visible.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ExamApplyListData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ExamApplyListResponseHandler extends JsonResponseHandler {
    final ExamApplyListActivity activity;

    ExamApplyListResponseHandler(ExamApplyListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRelogin() {
        activity.redirectToLogin();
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
        activity.hideProgress();
        super.onFinish();
    }

    @Override
    public void onStart() {
        LogUtils.logInfo(TAG, "accessNetWork", "onStart");
        activity.showProgress(R.string.loading);
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LogUtils.logInfo(TAG, "accessNetWork", "onSuccess");
        // The parent runs first; isSuccess and getResponseData are read only after it.
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            JSONObject datas = getResponseData();
            // Without a data object, the views are left exactly as they are.
            if (ValueChecks.hasItems(datas)) {
                JSONArray rows = datas.optJSONArray("rows");
                // Empty or absent rows show the empty layout and a toast, then return before the
                // adapter is touched, so its old items stay loaded behind the hidden list.
                if (!ValueChecks.hasItems(rows)) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    ToastUtils.showToast(activity.activity, R.string.null_datas);
                    return;
                }
                List<ExamApplyListData> examApplyList = new ArrayList<ExamApplyListData>();
                for (int j = 0; j < rows.length(); j++) {
                    ExamApplyListData data = new ExamApplyListData();
                    JSONObject object = rows.optJSONObject(j);
                    // optString yields an empty string for any missing key, so partial rows still
                    // become items.
                    data.setNoticeId(object.optString("Exam_noticeId"));
                    data.setName(object.optString("Exam_name"));
                    data.setTime(object.optString("Exam_time"));
                    data.setConditions(object.optString("Apply_conditions"));
                    data.setDesc(object.optString("Exam_desc"));
                    examApplyList.add(data);
                }
                // Visibility is restored here because an earlier empty reply may have hidden the
                // list.
                activity.emptyLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.adapter.replaceItems(examApplyList);
            }
        }
    }
}
