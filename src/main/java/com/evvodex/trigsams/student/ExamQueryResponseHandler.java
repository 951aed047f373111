/*
 * Handles the exam query request for ExamQueryActivity. It shows progress from start to finish and
 * redirects to login when the session is rejected. On success it fills the adapter with one
 * ExamQueryData for each entry of the reply's "rows" array.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ExamQueryData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ExamQueryResponseHandler extends JsonResponseHandler {
    /**
     * Screen whose progress dialog, empty layout and adapter this handler drives.
     */
    final ExamQueryActivity activity;

    ExamQueryResponseHandler(ExamQueryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRelogin() {
        activity.redirectToLogin();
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
        // The parent runs before isSuccess and getResponseData are read.
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            JSONObject datas = getResponseData();
            if (ValueChecks.hasItems(datas)) {
                JSONArray rows = datas.optJSONArray("rows");
                // An empty rows array only reveals the empty layout; the list view and the
                // adapter's previous items are left as they were.
                if (!ValueChecks.hasItems(rows)) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                List<ExamQueryData> examList = new ArrayList<ExamQueryData>();
                for (int j = 0; j < rows.length(); j++) {
                    ExamQueryData data = new ExamQueryData();
                    JSONObject object = rows.optJSONObject(j);
                    data.setCourseNo(object.optString("Exam_courseNo"));
                    data.setCourseName(object.optString("Exam_courseName"));
                    data.setTime(object.optString("Exam_time"));
                    // The reply's "Exam_location" feeds setAddress; missing keys become empty
                    // strings through optString.
                    data.setAddress(object.optString("Exam_location"));
                    data.setExamType(object.optString("Exam_type"));
                    examList.add(data);
                }
                // replaceItems receives a fresh list built for this reply.
                activity.adapter.replaceItems(examList);
            }
        }
    }
}
