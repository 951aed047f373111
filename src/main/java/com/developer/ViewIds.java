/*
 * Collects view ids as int constants, each equal to the R.id entry it reads; the class has no
 * state or methods. A lookup by one of these ids finds a view only in a layout that declares that
 * id, so each constant is tied to the layouts that use it.
 */
package com.developer;

/**
 * The view resources identifiers.
 */
public final class ViewIds {

  /**
   * Taken from R at compile time, so they follow the generated ids.
   */
  public final static int CHECK_ICON = R.id.check_icon;

  public final static int CHOICE_TEXT = R.id.choice_text;

  public final static int DIALOG_CONTENT = R.id.dialog_content;

  public final static int DIALOG_MESSAGE = R.id.dialog_message;

  public final static int DIALOG_TITLE = R.id.dialog_title;

  public final static int NEGATIVE_BUTTON = R.id.negative_button;

  public final static int PAGER_IMAGE = R.id.pager_image;

  public final static int PAGER_TITLE = R.id.pager_title;

  public final static int POSITIVE_BUTTON = R.id.positive_button;

  public final static int PROGRESS_BAR = R.id.progress_bar;

  public final static int PROGRESS_TITLE = R.id.progress_title;

  /**
   * The constant name differs from the resource here: TITLE_LEFT_BUTTON reads R.id.btn_back, and
   * TITLE_TEXT below reads R.id.tv_title.
   */
  public final static int TITLE_LEFT_BUTTON = R.id.btn_back;

  public final static int TITLE_TEXT = R.id.tv_title;

  /**
   * From here on the lower-case names match their R.id entries exactly, as the upper-case ones
   * above do apart from the two title ids.
   */
  public final static int download_icon = R.id.download_icon;

  public final static int download_percent = R.id.download_percent;

  public final static int download_progress = R.id.download_progress;

  public final static int download_title = R.id.download_title;

  public final static int footer_progress = R.id.footer_progress;

  public final static int footer_text = R.id.footer_text;

  public final static int header_pager = R.id.header_pager;

  public final static int list_view = R.id.list_view;

  public final static int notification_content = R.id.notification_content;

  public final static int notification_time = R.id.notification_time;

  public final static int notification_title = R.id.notification_title;

  public final static int page_indicator = R.id.page_indicator;

  public final static int search_box = R.id.search_box;

  public final static int search_cancel = R.id.search_cancel;

  public final static int side_bar = R.id.side_bar;

  public final static int toast_text = R.id.toast_text;
}
