/*
 * Opens ScoreQueryDetailActivity for the tapped score row, passing the ScoreQueryData taken from
 * the adapter as request_data; that type must be Serializable or Parcelable for this putExtra
 * call.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvodex.trigsams.entity.ScoreQueryData;

final class ScoreQueryListItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreQueryListActivity activity;

    ScoreQueryListItemClickListener(ScoreQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScoreQueryData data = (ScoreQueryData) parent.getAdapter().getItem(position);
        activity.startActivity(new Intent(activity.activity, ScoreQueryDetailActivity.class)
                .putExtra("request_data", data));
    }
}
