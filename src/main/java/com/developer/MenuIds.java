package com.developer;

/**
 * The menu resources identifiers.
 */
public final class MenuIds {

  /**
   * Taken from R at compile time, so it follows the generated id.
   */
  public final static int MENU_ITEM = R.id.menu_item;
}
