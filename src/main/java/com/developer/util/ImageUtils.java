/*
 * Sets a bitmap on an image view, doing nothing when either is null, then asks the VM to collect
 * garbage unless the bitmap is recycled.
 */
package com.developer.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class ImageUtils
{
  public static void setBitmap(ImageView imageView, Bitmap bitmap)
  {
    if ((imageView == null) || (bitmap == null))
      return;
    imageView.setImageDrawable(new BitmapDrawable(bitmap));

    if ((bitmap == null) || (bitmap.isRecycled()))
      return;
    System.gc();
  }
}
