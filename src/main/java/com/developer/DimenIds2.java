package com.developer;

/**
 * The dimension resources identifiers taken from R.
 */
public final class DimenIds2 {

  /**
   * Taken from R at compile time, so it follows the generated id.
   */
  public final static int CORNER_RADIUS = R.dimen.corner_radius;
}
