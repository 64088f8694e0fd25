/*
 * Exposes the library's transparent colour resource id.
 */
package com.yy.base;

public final class MiscResIds {
    public static final int transparentColor = R.color.base_transparent;
}
