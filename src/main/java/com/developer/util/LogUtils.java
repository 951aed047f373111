package com.developer.util;

import android.util.Log;

/**
 * Info-level logging with the tag suffixed " info" and the message prefixed by the tag.
 */
public final class LogUtils {
  /**
   * logCaller
   * 
   * @param @param TAG
   * @param @param msg
   * @return void
   */
  public static void logCaller(String TAG, String msg) {
    Log.i((new StringBuilder(String.valueOf(TAG))).append(" info").toString(),
        (new StringBuilder(String.valueOf(TAG))).append("-")
            .append((new Exception()).getStackTrace()[1].getMethodName())
            .append("-").append(msg).toString());
  }

  /**
   * logInfo
   * 
   * @param @param TAG
   * @param @param logType
   * @param @param logData
   * @return void
   */
  public static void logInfo(String TAG, String logType, String logData) {
    Log.i((new StringBuilder(String.valueOf(TAG))).append(" info").toString(),
        (new StringBuilder(String.valueOf(TAG))).append("-").append(logType).append("-")
            .append(logData).toString());
  }
}
