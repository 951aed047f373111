package com.developer.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * The image click listener.
 */
final class ImageClickListener implements View.OnClickListener {

    /**
     * The position
     */
    private final int position;

    /**
     * The image view.
     */
    private final ImageView imageView;

    /**
     * The adapter.
     */
    final ImagePagerAdapter adapter;


    /**
     * The constructor.
     *
     * @param adapter   The adapter.
     * @param imageView The image view.
     * @param position  The position.
     */
    ImageClickListener(final ImagePagerAdapter adapter, final ImageView imageView, final int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Reads the adapter's current listener at click time, not the one present when the page
        // was built.
        adapter.listener.onItemSelected(position);
    }
}
