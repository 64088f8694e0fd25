/*
 * Layout resource IDs for the puzzle screen: the activity layout, the thumbnail item layout, and
 * six template pages that FunPuzzleActivity indexes in order.
 */
package com.zalratec.fun_puzzle;

public final class LayoutIds {
  public static final int layoutPage1 = 2131558493;

  public static final int itemTemplate = 2131558487;

  public static final int layoutPage5 = 2131558491;

  public static final int layoutPage3 = 2131558495;

  public static final int layoutPage6 = 2131558494;

  public static final int layoutPage4 = 2131558492;

  public static final int layoutPage2 = 2131558496;

  public static final int activityFunPuzzle = 2131558431;
}
