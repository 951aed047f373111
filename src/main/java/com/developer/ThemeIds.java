package com.developer;

/**
 * The theme resources identifiers.
 */
public final class ThemeIds {

  /** The theme of the progress dialog. */
  public final static int THEME_PROGRESS = 2131361801;

}
