/*
 * Holds three named integer constants and a five-element array of attribute ids, all written as
 * literals.
 */
package com.yy.yy_edit_video;

public final class AttrRes {
    public static final int borderColor = 0;
    public static final int borderWidth = 1;
    public static final int innerColor = 3;

    public static final int[] attrIds = { 2130968900, 2130968901, 2130968902, 2130968903, 2130968904 };
}
