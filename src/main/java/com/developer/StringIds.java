/*
 * Collects string resource ids as int constants, each equal to the R.string entry it reads; the
 * class has no state or methods.
 */
package com.developer;

/**
 * The string resources identifiers.
 */
public final class StringIds {

  /**
   * Taken from R at compile time, so they follow the generated ids.
   */
  public final static int ERROR_CODE_FORMAT = R.string.error_code_format;

  public final static int PACK_VERSION = R.string.pack_version;

  public final static int RELOGIN_REQUIRED = R.string.relogin_required;

  public final static int REQUEST_FAILED_FORMAT = R.string.request_failed_format;

  public final static int SINGLE_CHOICE_TITLE = R.string.single_choice_title;

  public final static int app_name = R.string.app_name;

  public final static int loading = R.string.loading;

  /**
   * Names here need not match resources: this one reads network_disconnect, and refreshingLabel
   * reads pull_to_refresh_refreshing_label.
   */
  public final static int networkErrorMessage = R.string.network_disconnect;

  public final static int no_more_data = R.string.no_more_data;

  public final static int refreshingLabel = R.string.pull_to_refresh_refreshing_label;
}
