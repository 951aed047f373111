/*
 * Opens ScoreQueryListActivity for the tapped term, passing the entry of activity.termList at the
 * same position as request_data; this relies on termList being in the same order as the adapter's
 * rows.
 */
package com.evvodex.trigsams.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ScoreQueryItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreQueryActivity activity;

    ScoreQueryItemClickListener(ScoreQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.activity, ScoreQueryListActivity.class)
                .putExtra("request_data", activity.termList.get(position));
        activity.startActivity(intent);
    }
}
