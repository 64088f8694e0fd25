/*
 * Color resource ids for the video editor: the dialog background comes from R, and eighteen more
 * are numbered constants.
 */
package com.yy.yy_edit_video;

public final class ColorRes {
    public static final int dialogBackground = R.color.edit_video_dialog_background;
    /**
     * Unlike dialogBackground, these values are integer literals rather than references to R, so
     * they keep their written value when the generated resource table changes.
     */
    public static final int colorA01 = 2131099859;
    public static final int colorA02 = 2131099922;
    public static final int colorA03 = 2131099766;
    public static final int colorA04 = 2131099973;
    public static final int colorA05 = 2131099684;
    public static final int colorA06 = 2131099685;
    public static final int colorA07 = 2131099768;
    public static final int colorA08 = 2131099770;
    public static final int colorA09 = 2131099767;
    public static final int colorA10 = 2131099917;
    public static final int colorA11 = 2131099763;
    public static final int colorA12 = 2131099769;
    public static final int colorA13 = 2131099908;
    public static final int colorA14 = 2131099976;
    public static final int colorA15 = 2131099678;
    public static final int colorA16 = 2131099975;
    public static final int colorA17 = 2131099923;
    public static final int colorA18 = 2131099924;


}
