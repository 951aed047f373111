/*
 * Loads the student's own exam applications into PersonalExamApplyActivity. The progress dialog
 * spans the request, and a rejected session redirects to login. Each entry of the reply's "rows"
 * becomes a PersonalExamApplyData. The new list is stored in activity.examApplyList and handed to
 * the adapter, while an empty rows array switches to the empty layout with a toast.
 */
package com.evvodex.trigsams.student;

import android.content.Context;
import android.view.View;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.PersonalExamApplyData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class PersonalExamApplyResponseHandler extends JsonResponseHandler {
    final PersonalExamApplyActivity activity;

    PersonalExamApplyResponseHandler(PersonalExamApplyActivity activity, Context context) {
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
        // Runs before isSuccess and getResponseData are consulted.
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            JSONObject data = getResponseData();
            // No data object means no view changes at all, neither the list nor the empty layout.
            if (ValueChecks.hasItems(data)) {
                JSONArray rows = data.optJSONArray("rows");
                JSONObject object;
                if (ValueChecks.hasItems(rows)) {
                    // A fresh list replaces the activity's field on every non-empty reply, so
                    // earlier results are dropped rather than appended to.
                    activity.examApplyList = new ArrayList<PersonalExamApplyData>();
                    for (int j = 0; j < rows.length(); j++) {
                        PersonalExamApplyData examApplyData = new PersonalExamApplyData();
                        object = rows.optJSONObject(j);
                        // The serial number comes from "Exam_id"; the item click later sends it as
                        // serialNo.
                        examApplyData.setSerialNo(object.optString("Exam_id"));
                        examApplyData.setNoticeId(object.optString("Exam_noticeId"));
                        examApplyData.setName(object.optString("Exam_name"));
                        examApplyData.setTime(object.optString("Exam_time"));
                        examApplyData.setExamCard(object.optString("Exam_examCard"));
                        examApplyData.setCardNo(object.optString("Exam_cardNo"));
                        examApplyData.setScore(object.optString("Exam_score"));
                        examApplyData.setStatus(object.optString("Exam_status"));
                        activity.examApplyList.add(examApplyData);
                    }
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.adapter.replaceItems(activity.examApplyList);
                    // Returning here reserves the empty-state code below for replies whose rows
                    // are empty or absent.
                    return;
                }
                // In that case examApplyList and the adapter keep whatever an earlier reply put
                // there, hidden behind the empty layout.
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                ToastUtils.showToast(activity.activity, R.string.null_datas);
            }
        }
    }
}
