package com.zalratec.magnifier;

/**
 * String id of the toast shown after a save.
 */
public final class MagnifierStrings {
  /**
   * A raw resource id, valid only against the generated R class of the same build.
   */
  public static final int saveSuccess = 2131886338;
}
