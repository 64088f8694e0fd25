package com.zalratec.magnifier;

/**
 * Style id constant for this module.
 */
public final class MagnifierStyles {
  public static final int magnifierStyle = 2131886338;
}
