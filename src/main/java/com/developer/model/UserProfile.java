package com.developer.model;

/**
 * Request state of a refreshed list: the pack number and address of its request, the label shown
 * as last updated, and whether a request is running (false until set).
 */
public final class UserProfile {
  private String packNo;
  private String lastUpdatedLabel;
  private String url;
  private boolean loading;

  /**
   * @return the packNo
   */
  public final String getPackNo() {
    return packNo;
  }

  /**
   * @param packNo
   *          the packNo to set
   */
  public final void setPackNo(String packNo) {
    this.packNo = packNo;
  }

  /**
   * @param loading
   *          the loading to set
   */
  public final void setLoading(boolean loading) {
    this.loading = loading;
  }

  public final String getUrl() {
    return url;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final String getLastUpdatedLabel() {
    return lastUpdatedLabel;
  }

  public final void setLastUpdatedLabel(String lastUpdatedLabel) {
    this.lastUpdatedLabel = lastUpdatedLabel;
  }

  public final boolean isLoading() {
    return loading;
  }
}
