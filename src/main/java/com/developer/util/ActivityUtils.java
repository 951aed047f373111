package com.developer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.developer.ViewIds;

/**
 * @ClassName: ActivityUtils
 * @Description: activity type-concerning util functions
 * 
 */
public final class ActivityUtils {
  /**
   * getVersionName
   * 
   * @param Context
   *          cxt
   * @return String
   * @throws PackageManager.NameNotFoundException
   */
  public static String getVersionName(Context cxt)
      throws PackageManager.NameNotFoundException {
    // Throws when the package is not found. versionName may be null if the manifest does not
    // declare one.
    return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
  }

  /**
   * hide the soft keyboard
   * 
   * @Title: hideKeyboard
   * @param @param activity
   * @return void
   */
  public static void hideKeyboard(Activity activity) {
    // Without a focused view there is no window token, so nothing is hidden.
    if (activity.getCurrentFocus() != null) {
      // 隐藏键盘
      InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      // Skips the call when the input method is not active.
      if (imm.isActive())
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * put a custom activity title with only resource id specified
   * 
   * @Title: showTitleRes
   * @param @param activity
   * @param @param showBack
   * @param @param resid
   * @return void
   */
  public static void showTitleRes(Activity activity, boolean showBack, int resid) {
    // Resolves the string resource, then behaves like showTitle.
    showTitle(activity, showBack, activity.getString(resid));
  }

  /**
   * put a custom activity title with an optional back button and title
   * 
   * @Title: showTitle
   * @param @param activity
   * @param @param showBack
   * @param @param title
   * @return void
   */
  public static void showTitle(final Activity activity, final boolean showBack, final String title) {
    // The back button is only made visible when showBack is true. When false, it keeps whatever
    // visibility the layout gives it.
    if (showBack) {
      // The activity layout must contain the title views, or findViewById returns null and this
      // fails.
      Button leftBtn = (Button) activity.findViewById(ViewIds.TITLE_LEFT_BUTTON);
      leftBtn.setVisibility(View.VISIBLE);
      leftBtn.setOnClickListener(new BackClickListener(activity));
    }
    TextView titleView = (TextView) activity.findViewById(ViewIds.TITLE_TEXT);
    titleView.setText(title);
  }
}
