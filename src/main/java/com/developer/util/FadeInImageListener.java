/*
 * Fades a loaded image in over 500 ms only the first time its address loads in this process. The
 * static list records every address that has faded and is shared by all listeners.
 */
package com.developer.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FadeInImageListener extends SimpleImageLoadingListener
{
  private static List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    boolean isDisplay;
    // A failed load with no bitmap leaves the view untouched and the address unrecorded.
    if (loadedImage != null)
    {
      ImageView imageView = (ImageView)view;
      isDisplay = !loadedUris.contains(imageUri);
      if (isDisplay)
      {
        FadeInBitmapDisplayer.animate(imageView, 500);
        loadedUris.add(imageUri);
      }
    }
  }
}
