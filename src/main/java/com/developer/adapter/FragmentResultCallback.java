package com.developer.adapter;

import android.content.Intent;

/**
 * The callback for start activity for result methods.
 *
 */
public interface FragmentResultCallback {

    /**
     * The callback after result received.
     *
     * @param resultCode The result code
     * @param data       The intent data
     */
    void onResult(final int resultCode, final Intent data);
}
