package com.developer.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * The helper for value extracting from fragment result.
 *
 */
public final class FragmentResultHelper {

    /**
     * The fragment.
     */
    private Fragment fragment;

    /**
     * The callbacks.
     */
    private SparseArray<FragmentResultCallback> callbacks = new SparseArray<FragmentResultCallback>();

    /**
     * The request code.
     */
    private int requestCode = 20000;


    /**
     * The constructor.
     *
     * @param fragment The fragment.
     */
    public FragmentResultHelper(final Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Calls the activity with result callback.
     *
     * @param intent   The intent.
     * @param callback The callback.
     */
    public void launchForResult(final Intent intent, final FragmentResultCallback callback) {
        // Same numbering as the activity helper: the first launch uses 20001.
        requestCode++;
        callbacks.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches the result to callback.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        The intent data.
     * @return True if callback found.
     */
    public boolean dispatchResult(final int requestCode, final int resultCode, final Intent data) {
        // The callback gets the result code and the data intent, which may be null on cancel.
        final FragmentResultCallback callback = callbacks.get(requestCode);
        final boolean hasCallback = callback != null;

        if (hasCallback) {
            callback.onResult(resultCode, data);
            // Removed after running, so a second dispatch of the same code returns false.
            callbacks.remove(requestCode);
        }

        return hasCallback;
    }
}
