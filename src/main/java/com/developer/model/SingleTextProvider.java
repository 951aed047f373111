/*
 * Declares a source of one text string, resolved with an Android context.
 */
package com.developer.model;

import android.content.Context;

public interface SingleTextProvider {
  public String getSingleText(Context context);
}
