/*
 * Five theme resource ids, all written as integer literals rather than read from R.
 */
package com.yy.yy_edit_video;

public final class ThemeRes {
    public static final int themeA01 = 2131886368;
    public static final int themeA02 = 2131886336;
    public static final int themeA03 = 2131886344;
    public static final int themeA04 = 2131886346;
    public static final int themeA05 = 2131886195;


}
