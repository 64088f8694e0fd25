/*
 * Two item id constants written as integer literals rather than R references.
 */
package com.yy.yy_edit_video;

public final class ItemIds {
    public static final int itemA01 = 2131231119;
    public static final int itemA02 = 2131231118;


}
