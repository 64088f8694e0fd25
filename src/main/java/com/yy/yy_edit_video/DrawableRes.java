/*
 * Drawable ids for the editor: a loading icon, crop option icons and the track indicator, each
 * read from R except drawableA01.
 */
package com.yy.yy_edit_video;

/**
 * Drawable resource ids; drawableA01 is a fixed id that is only valid for one build.
 */
public final class DrawableRes {
    public static final int drawableA01 = 2131165376;
    public static final int icLoading = R.drawable.edit_video_ic_loading;
    /**
     * Each crop option has a normal and a selected icon. The five pairs line up with the five crop
     * ratio view ids in ViewIds.
     */
    public static final int icFreeNormal = R.drawable.edit_video_crop_free_normal;
    public static final int icFreeSelected = R.drawable.edit_video_crop_free_selected;
    public static final int icSquareNormal = R.drawable.edit_video_crop_square_normal;
    public static final int icSquareSelected = R.drawable.edit_video_crop_square_selected;
    public static final int icWide43Normal = R.drawable.edit_video_crop_wide43_normal;
    public static final int icWide43Selected = R.drawable.edit_video_crop_wide43_selected;
    public static final int icRatio169Normal = R.drawable.edit_video_crop_169_normal;
    public static final int icRatio169Selected = R.drawable.edit_video_crop_169_selected;
    public static final int icRatio43Normal = R.drawable.edit_video_crop_43_normal;
    public static final int icRatio43Selected = R.drawable.edit_video_crop_43_selected;
    public static final int trackIndicator = R.drawable.edit_video_track_indicator;


}
