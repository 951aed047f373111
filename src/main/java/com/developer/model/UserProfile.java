package com.developer.model;

/**
 * User display data. enabled starts false until it is set.
 */
public final class UserProfile {
  private String nickname;
  private String title;
  private String avatar;
  private boolean enabled;

  /**
   * @return the nickname
   */
  public final String getNickname() {
    return nickname;
  }

  /**
   * @param nickname
   *          the nickname to set
   */
  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * @param enabled
   *          the enabled to set
   */
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final String getAvatar() {
    return avatar;
  }

  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public final String getTitle() {
    return title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final boolean isEnabled() {
    return enabled;
  }
}
