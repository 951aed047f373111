package com.developer.adapter;

/**
 * The callback for start activity for result methods.
 *
 */
public interface FragmentResultCallback {

    /**
     * The callback after result received.
     *
     */
    void onResult();
}
