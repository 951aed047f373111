/*
 * Fills the score list of ScoreQueryListActivity from a JSON reply. Progress is shown during the
 * request, and a rejected session redirects to login. On success, each "rows" entry becomes a
 * ScoreQueryData appended to the activity's scoreList, which is then given to the adapter. An
 * empty rows array only raises a toast.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ToastUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ScoreQueryData;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class ScoreQueryResponseHandler extends JsonResponseHandler {
    /**
     * Typed as ScoreQueryListActivity, the screen that owns scoreList and the adapter.
     */
    final ScoreQueryListActivity activity;

    ScoreQueryResponseHandler(ScoreQueryListActivity activity, Context ctx) {
        super(ctx);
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
        super.onSuccess(statusCode, headers, responseBody);
        // The parent runs first, then isSuccess and getResponseData are read.
        if (isSuccess()) {
            JSONObject datas = getResponseData();
            if (ValueChecks.hasItems(datas)) {
                JSONArray rows = datas.optJSONArray("rows");
                if (ValueChecks.hasItems(rows)) {
                    // The list is cleared only once rows are known to be non-empty, so an empty
                    // reply leaves the earlier scores in place; the same list instance is reused
                    // across loads.
                    activity.scoreList.clear();
                    for (int j = 0; j < rows.length(); j++) {
                        ScoreQueryData data = new ScoreQueryData();
                        JSONObject object = rows.optJSONObject(j);
                        data.setYear(object.optString("Score_year"));
                        data.setTerm(object.optString("Score_term"));
                        data.setDept(object.optString("Score_dept"));
                        data.setCourseNo(object.optString("Score_courseNo"));
                        data.setCourseSerial(object.optString("Score_courseSerial"));
                        data.setCourseName(object.optString("Score_courseName"));
                        data.setCredit(object.optString("Score_credit"));
                        data.setComment(object.optString("Score_comment"));
                        data.setTeacher(object.optString("Score_teacher"));
                        data.setGroup(object.optString("Score_group"));
                        data.setCourseType(object.optString("Score_courseType"));
                        data.setNote(object.optString("Score_note"));
                        // Keys are read exactly as spelled, including "Score_isDelaied" and
                        // "Score_passedFlag"; absent keys become empty strings.
                        data.setIsDelaied(object.optString("Score_isDelaied"));
                        // The "Score_double" value goes into setSecond.
                        data.setSecond(object.optString("Score_double"));
                        data.setPassFlag(object.optString("Score_passedFlag"));
                        activity.scoreList.add(data);
                    }
                    // The adapter receives scoreList itself, the same object the activity holds,
                    // refilled in place on each non-empty reply.
                    activity.adapter.replaceItems(activity.scoreList);
                } else {
                    // Nothing is cleared here, so the previous list stays displayed with the
                    // empty-data toast over it.
                    ToastUtils.showToast(activity.activity, R.string.null_datas);
                }
            }
        }
    }
}
