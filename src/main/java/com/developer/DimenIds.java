/*
 * Holds dimension resource ids; two are fixed literals and one is read from R.
 */
package com.developer;

/**
 * The dimension resources identifiers.
 */
public final class DimenIds {

  public final static int DIMEN_SMALL = 2131165184;

  public final static int DIMEN_LARGE = 2131165185;

  public final static int CORNER_RADIUS = R.dimen.corner_radius;
}
