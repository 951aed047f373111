package com.developer.util;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows loaded images with rounded corners of the given radius in pixels; 0 keeps them square.
 */
public final class ImageDisplayer extends RoundedBitmapDisplayer {

  /**
   * A byte caps the radius at 127 pixels.
   */
  public ImageDisplayer(byte cornerRadius) {
    super(cornerRadius);
  }
}
