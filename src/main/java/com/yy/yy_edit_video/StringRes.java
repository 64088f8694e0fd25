/*
 * String resource ids for the video editor: sixteen numbered constants written as literals, then
 * four messages read from R.
 */
package com.yy.yy_edit_video;

public final class StringRes {
    public static final int stringA01 = 2131689533;
    public static final int stringA02 = 2131689540;
    public static final int stringA03 = 2131689524;
    public static final int stringA04 = 2131689549;
    public static final int stringA05 = 2131689521;
    public static final int stringA06 = 2131689522;
    public static final int stringA07 = 2131689526;
    public static final int stringA08 = 2131689532;
    public static final int stringA09 = 2131689525;
    public static final int stringA10 = 2131689535;
    public static final int stringA11 = 2131689523;
    public static final int stringA12 = 2131689527;
    public static final int stringA13 = 2131689534;
    public static final int stringA14 = 2131689520;
    public static final int stringA15 = 2131689541;
    public static final int stringA16 = 2131689548;
    /**
     * These four come from R, so they follow resource edits. The literals above keep their written
     * values, just as the DrawableRes note says of drawableA01.
     */
    public static final int durationOutOfRange = R.string.edit_video_duration_out_of_range;
    public static final int rotateSuccess = R.string.edit_video_rotate_success;
    public static final int screenshotSuccess = R.string.edit_video_screenshot_success;
    public static final int saveSuccess = R.string.edit_video_save_success;


}
