/*
 * Holds a name and an array of tags; the array is stored and returned as given, without copying.
 */
package com.developer.model;

public final class TagInfo {
  private String name;
  private String[] tags;

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setTags(String[] tags) {
    this.tags = tags;
  }

  public final String[] getTags() {
    return tags;
  }
}
