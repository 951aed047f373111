package com.developer.custom;

/**
 * 
 * CHECKED if the item is checked
 * NORMAL otherwise
 *
 */
enum CheckState {
  /**
   * Item state for the list's selection marking.
   */
  CHECKED, 
  NORMAL;
  private CheckState(){}
}
