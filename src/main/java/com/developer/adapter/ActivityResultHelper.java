package com.developer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * The helper for value extracting from activity result.
 *
 */
public final class ActivityResultHelper {

    /**
     * The activity.
     */
    private Activity activity;

    /**
     * The callbacks.
     */
    private SparseArray<ActivityResultCallback> callbacks = new SparseArray<ActivityResultCallback>();

    /**
     * The request code.
     */
    private int requestCode = 20000;


    /**
     * The constructor.
     *
     * @param activity The activity.
     */
    public ActivityResultHelper(final Activity activity) {
        this.activity = activity;
    }


    /**
     * Calls the activity with result callback.
     *
     * @param intent   The intent.
     * @param callback The callback.
     */
    public void launchForResult(final Intent intent, final ActivityResultCallback callback) {
        // Codes start at 20001 and grow by one per launch, so concurrent launches never share a
        // code.
        requestCode++;
        // The callback is registered before starting, so a result that arrives at once still finds
        // it.
        callbacks.put(requestCode, callback);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches the result to callback.
     *
     * @param requestCode The request code.
     * @param data        The intent data.
     * @return True if callback found.
     */
    public boolean dispatchResult(final int requestCode, final Intent data) {
        // Unknown codes, including those from other launchers, return false and run nothing.
        final ActivityResultCallback callback = callbacks.get(requestCode);
        final boolean hasCallback = callback != null;

        if (hasCallback) {
            callback.onResult(data);
            // Each callback fires at most once; a repeated code is ignored afterward.
            callbacks.remove(requestCode);
        }

        return hasCallback;
    }
}
