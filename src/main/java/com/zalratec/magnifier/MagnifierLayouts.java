/*
 * Holds the layout id that DataBinderMapperImpl maps to the magnifier binding.
 */
package com.zalratec.magnifier;

public final class MagnifierLayouts {
  public static final int activityMagnifier = 2131558433;
}
