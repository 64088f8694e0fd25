/*
 * View IDs for the puzzle screen's widgets: four photo slots, the template container, the captured
 * content area, the buttons and the list item views. Three values alias R.id entries and the rest
 * are fixed numbers. ClickHandler compares clicked IDs against closeButton and saveButton.
 */
package com.zalratec.fun_puzzle;

public final class ViewIds {
  public static final int topRightPhoto = 2131362492;

  public static final int templateLayout = 2131362141;

  public static final int commitButton = 2131361961;

  public static final int contentField = 2131362094;

  public static final int topLeftPhoto = 2131362334;

  public static final int bottomRightPhoto = 2131362382;

  public static final int recyclerView = 2131362290;

  public static final int backButton = 2131362578;

  public static final int bottomLeftPhoto = 2131362140;

  public static final int saveButton = 2131362358;

  public static final int toolbar = 2131362551;

  public static final int closeButton = 2131361885;

  public static final int dividerView = R.id.puzzle_divider_view;

  public static final int itemImage = R.id.puzzle_item_image;

  public static final int checkMark = R.id.puzzle_check_mark;
}
