/*
 * Holds drawable resource ids as integer constants: three fixed literals and one taken from
 * R.drawable.
 */
package com.developer;

/**
 * The drawable resources identifiers.
 */
public final class DrawableIds {

  public final static int DRAWABLE_CHECK = 2130837557;

  public final static int DRAWABLE_PLACEHOLDER = 2130837558;

  public final static int DRAWABLE_ARROW = 2130837609;

  public final static int CLEAR_ICON = R.drawable.clear_icon;


}
