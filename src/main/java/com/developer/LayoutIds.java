/*
 * Collects the app's layout resource ids as int constants, one field per layout, each equal to its
 * R.layout entry, for classes that name layouts through this class. It holds no state and no
 * methods. A new layout needs both its resource file and a field here that reads its R.layout
 * entry, and the field name may differ in case from the resource name.
 */
package com.developer;

/**
 * The layout resources identifiers.
 */
public final class LayoutIds {

  /**
   * Taken from R at compile time, so they follow the generated ids.
   */
  public final static int CHOICE_ITEM = R.layout.choice_item;

  public final static int CUSTOM_DIALOG = R.layout.custom_dialog;

  public final static int PAGER_ITEM = R.layout.pager_item;

  public final static int PROGRESS_DIALOG = R.layout.progress_dialog;

  public final static int SINGLE_CHOICE = R.layout.single_choice;

  public final static int download_notification = R.layout.download_notification;

  public final static int expandable_list_fragment = R.layout.expandable_list_fragment;

  public final static int index_list_fragment = R.layout.index_list_fragment;

  public final static int list_footer = R.layout.list_footer;

  public final static int message_notification = R.layout.message_notification;

  public final static int picture_header = R.layout.picture_header;

  public final static int refresh_list_fragment = R.layout.refresh_list_fragment;

  public final static int search_header = R.layout.search_header;

  public final static int swipe_list_fragment = R.layout.swipe_list_fragment;

  public final static int toast_view = R.layout.toast_view;
}
