/*
 * Fills the grade-state screen of GradeStateActivity from a JSON reply. Progress is shown during
 * the request, and a rejected session redirects to login. On success, each field of a "rows" entry
 * is written as text into its matching view. Nothing is built or cached; the views themselves hold
 * the result.
 */
package com.evvodex.trigsams.student;

import android.content.Context;

import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class GradeStateResponseHandler extends JsonResponseHandler {
    final GradeStateActivity activity;

    GradeStateResponseHandler(GradeStateActivity activity, Context context) {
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
        super.onSuccess(statusCode, headers, responseBody);
        if (isSuccess()) {
            JSONObject data = getResponseData();
            // Without a data object, or with an empty or absent rows array, no view is touched, so
            // text from an earlier load or from the layout stays on screen.
            if (ValueChecks.hasItems(data)) {
                JSONArray rows = data.optJSONArray("rows");
                JSONObject object;
                if (ValueChecks.hasItems(rows)) {
                    // Every row writes to the same views, so with several rows only the last one
                    // stays visible; with rows [A, B], the screen shows B's values.
                    for (int j = 0; j < rows.length(); j++) {
                        object = rows.optJSONObject(j);
                        // Each view gets the string for one key, and a missing key yields an empty
                        // string from optString, which blanks that view. The first, second and
                        // third groups each have a value, a total and a percentage.
                        activity.firstView.setText(object.optString("Grade_first"));
                        activity.firstTotalView.setText(object.optString("Grade_firstTotal"));
                        activity.firstPercentView.setText(object.optString("Grade_firstPercent"));
                        activity.secondView.setText(object.optString("Grade_second"));
                        activity.secTotalView.setText(object.optString("Grade_secTotal"));
                        activity.secPercentView.setText(object.optString("Grade_secPercent"));
                        activity.thirdView.setText(object.optString("Grade_third"));
                        activity.thirdTotalView.setText(object.optString("Grade_thirdTotal"));
                        activity.thirdPercentView.setText(object.optString("Grade_thirdPercent"));
                        activity.totalView.setText(object.optString("Grade_creditTotal"));
                        activity.lowestView.setText(object.optString("Grade_lowest"));
                        activity.percentView.setText(object.optString("Grade_percent"));
                        activity.level2View.setText(object.optString("Grade_level2"));
                        activity.level3View.setText(object.optString("Grade_level3"));
                        activity.level4View.setText(object.optString("Grade_level4"));
                        activity.creditLevelView.setText(object.optString("Grade_creditLevel"));
                        activity.requestLevelView.setText(object.optString("Grade_requestLevel"));
                        // The key is read exactly as spelled, "Grade_fianlLevel"; the server must
                        // send that same spelling for the final level to show.
                        activity.finalLevelView.setText(object.optString("Grade_fianlLevel"));
                        activity.normalProcessView.setText(object.optString("Grade_normalProcess"));
                        activity.gradeResultView.setText(object.optString("Grade_gradeResult"));
                        activity.presentResultView.setText(object.optString("Grade_presentResult"));
                    }
                }
            }
        }
    }
}
