/*
 * Builds a new set of image-loader display options on each call. One drawable stands in while
 * loading, for an empty address and on failure. Images are cached in memory and on disk,
 * downsampled by powers of two and read without EXIF orientation. They are drawn with corners
 * rounded by a radius read from a dimension resource.
 */
package com.developer.util;

import android.content.Context;

import com.developer.DimenIds;
import com.developer.DrawableIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class DisplayOptionsFactory {

  public static DisplayImageOptions create(Context context) {
    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
        .showImageOnLoading(DrawableIds.DRAWABLE_CHECK)
        .showImageForEmptyUri(DrawableIds.DRAWABLE_CHECK)
        .showImageOnFail(DrawableIds.DRAWABLE_CHECK).cacheInMemory(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).cacheOnDisk(true)
        .considerExifParams(false)
        .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(DimenIds.CORNER_RADIUS)));

    return builder.build();
  }
}
