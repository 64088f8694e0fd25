/*
 * These values equal DataBinderMapperImpl's internal layout case numbers. Case 3 has no constant
 * here, and there is none for 9 or above.
 */
package com.yy.yy_edit_video;

public class TypeConstants {
    public static final int ADD_WATER_TYPE = 1;
    public static final int CROP_TYPE = 2;
    public static final int SCREEN_SHOT_TYPE = 4;
    public static final int TRACK_TYPE = 8;
    public static final int TRIM_VIDEO_TYPE = 7;
    public static final int SPLICING_SELECT_TYPE = 5;
    public static final int SPLICING_VIDEO_TYPE = 6;
}
