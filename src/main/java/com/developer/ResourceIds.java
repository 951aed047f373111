package com.developer;

/**
 * The view resources identifiers of the download notification.
 */
public final class ResourceIds {

  /**
   * Taken from R at compile time, so they follow the generated ids.
   */
  public final static int progressBar = R.id.download_progress;

  public final static int progressText = R.id.download_percent;
}
