package com.developer.adapter;

import android.content.Intent;

/**
 * The callback for start activity for result methods.
 *
 */
public interface ActivityResultCallback {

    /**
     * The callback after result received.
     *
     * @param data The intent data
     */
    void onResult(final Intent data);
}
