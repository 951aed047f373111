/*
 * Ends a single-choice activity when a row is tapped. The tapped adapter item goes into the
 * activity's own launching intent as an extra. That intent is returned with RESULT_OK, and then
 * the activity finishes.
 */
package com.developer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * The item click listener.
 */
final class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity.
     */
    final AbstractSingleChoiceActivity activity;

    /**
     * The constructor.
     *
     * @param activity The activity.
     */
    SingleChoiceItemClickListener(final AbstractSingleChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        activity.adapter.notifyDataSetChanged();
        final Intent intent = activity.getIntent();

        // The extra is put on the intent passed to setResult below, so the caller reads it under
        // result_data; the cast fails at runtime if the item is not Serializable.
        activity.getIntent().putExtra("result_data", (Serializable) activity.adapter.getItem(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
