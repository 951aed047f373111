package com.developer;

/**
 * The string resources identifiers of the download service.
 */
public final class ResourceStrings {

  /**
   * Taken from R at compile time, so they follow the generated ids.
   */
  public final static int downloadComplete = R.string.download_complete;

  /**
   * Both ids must exist as string resources, or this class fails to compile.
   */
  public final static int downloadSavedTo = R.string.download_saved_to;
}
