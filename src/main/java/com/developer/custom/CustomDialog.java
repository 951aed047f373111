package com.developer.custom;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that DialogBuilder fills with its title, message and buttons.
 */
public final class CustomDialog extends Dialog {

  /**
   * theme is a style resource id; 0 gives the default dialog theme.
   */
  public CustomDialog(Context context, int theme) {
    super(context, theme);
  }
}
