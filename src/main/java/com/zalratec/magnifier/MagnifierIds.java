/*
 * Declares four fixed integer constants; the class holds no logic.
 */
package com.zalratec.magnifier;

public final class MagnifierIds {
  public static final int magnifier = 2131362204;
  public static final int save = 2131362358;
  public static final int seekBar = 2131362381;
  public static final int back = 2131361885;
}
