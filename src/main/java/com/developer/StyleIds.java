package com.developer;

/**
 * The style resources identifiers.
 */
public final class StyleIds {

  /**
   * Resource identifier for the style; the value has to match the generated resource table.
   */
  public final static int STYLE_RES = 2130771968;
}
