package com.developer.util;

import android.os.Environment;

/**
 * External storage helpers.
 */
public final class StorageUtils {

  /**
   * Whether the external storage is mounted for reading and writing.
   */
  public static boolean isExternalStorageAvailable() {
    // A read-only mount reports a different state, so it returns false.
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }
}
