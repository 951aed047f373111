/*
 * Holds a page size and a display mode, each zero until reset to 10 and 1.
 */
package com.developer.model;

public final class DefaultSettings
{
  /**
   * 默认分页大小
   */
  private int limit;
  
  /**
   * 首页展示风格
   */
  private int mode;

  
  public final void resetMode()
  {
    mode = 1;
  }
  
  public final void resetLimit()
  {
    limit = 10;
  }
}
