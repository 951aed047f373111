/*
 * Routes a tap on an evaluation entry by its status string. The first literal opens
 * EvaluationNowActivity and the second opens EvaluationResultActivity, each receiving the entry as
 * request_data.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.EvaluationListData;

final class StuEvaluationItemClickListener implements AdapterView.OnItemClickListener {
    final StuEvaluationActivity activity;

    StuEvaluationItemClickListener(StuEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EvaluationListData data = (EvaluationListData) parent.getAdapter().getItem(position);
        // Comparing from the literal side means a null status matches neither branch; any status
        // other than the two literals ignores the tap.
        if ("未评估".equals(data.getStatus())) {
            Intent intent = new Intent(activity.activity, EvaluationNowActivity.class)
                    .putExtra("request_data", data);
            activity.startActivity(intent);
        } else if ("已评估".equals(data.getStatus())) {
            Intent intent = new Intent(activity.activity, EvaluationResultActivity.class)
                    .putExtra("request_data", data);
            activity.startActivity(intent);
        }
    }
}
