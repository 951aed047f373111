package com.developer.model;

import android.content.Context;

import java.io.Serializable;

/**
 * Name and description pair. Its single display text is the description.
 */
public final class TextItem implements SingleTextProvider, Serializable {
  private String name;

  private String description;

  /**
   * @return the name
   */
  public final String getName() {
    return name;
  }

  /**
   * @param name
   *          the name to set
   */
  public final void setName(String name) {
    this.name = name;
  }

  /**
   * @return the description
   */
  public final String getDescription() {
    return description;
  }

  /**
   * @param description
   *          the description to set
   */
  public final void setDescription(String description) {
    this.description = description;
  }

  @Override
  public final String getSingleText(Context context) {
    return description;
  }
}
