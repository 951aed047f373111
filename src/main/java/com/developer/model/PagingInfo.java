package com.developer.model;

/**
 * Paging state for one list: the pack number and address of its request, the current page, its
 * size, the loading and all-loaded flags, and a boundary token.
 */
public final class PagingInfo {
  // 报文号
  private String packNo;

  // 请求地址
  private String url;

  // 是否已全部加载
  private boolean allLoaded;

  // 是否正在加载
  private boolean loading;

  // 当前页号
  private int pageIndex;

  // 翻页边界值
  private String token;

  // 页大小
  private int pageSize;

  // 总条数
  private int totalCount;

  public final int getTotalCount() {
    return totalCount;
  }

  public final String getToken() {
    return token;
  }

  public final void setToken(String token) {
    this.token = token;
  }

  /**
   * @return the pageIndex
   */
  public final int getPageIndex() {
    return pageIndex;
  }

  /**
   * @param pageIndex
   *          the pageIndex to set
   */
  public final void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  /**
   * @return the pageSize
   */
  public final int getPageSize() {
    return pageSize;
  }

  /**
   * Page size is only ever set to 10 here. Until this is called it is 0.
   */
  public final void resetPageSize() {
    this.pageSize = 10;
  }

  /**
   * @return the loading
   */
  public final boolean isLoading() {
    return loading;
  }

  /**
   * @param loading
   *          the loading to set
   */
  public final void setLoading(boolean loading) {
    this.loading = loading;
  }

  /**
   * @return the allLoaded
   */
  public final boolean isAllLoaded() {
    return allLoaded;
  }

  /**
   * @param allLoaded
   *          the allLoaded to set
   */
  public final void setAllLoaded(boolean allLoaded) {
    this.allLoaded = allLoaded;
  }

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
   * @return the url
   */
  public final String getUrl() {
    return url;
  }

  /**
   * @param url
   *          the url to set
   */
  public final void setUrl(String url) {
    this.url = url;
  }
}
