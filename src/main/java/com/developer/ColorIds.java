/*
 * Holds color resource ids as fixed integer constants written as literals rather than read from R.
 */
package com.developer;

/**
 * The color resources identifiers.
 */
public final class ColorIds {

  public final static int COLOR_BACKGROUND = 2131099672;

  public final static int COLOR_TEXT = 2131099656;

  public final static int COLOR_ACCENT = 2131099657;

  public final static int COLOR_DIVIDER = 2131099658;
}
