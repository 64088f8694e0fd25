package com.zalratec.magnifier;

/**
 * View id constants used by this module.
 */
public final class MagnifierIds {
  public static final int viewIdFirst = 2131362204;
  public static final int viewIdSecond = 2131362358;
  public static final int viewIdThird = 2131362381;
  public static final int viewIdFourth = 2131361885;
  public static final int back = R.id.back;
  public static final int save = R.id.save;
  public static final int magnifier = R.id.magnifier;
  public static final int seekBar = R.id.magnifier_seek_bar;
}
