/*
 * Layout resource ids for the editor. The dialog and list item layouts come from R, while the rest
 * are fixed integer literals.
 */
package com.yy.yy_edit_video;

public final class LayoutRes {
    public static final int progressDialog = R.layout.edit_video_dialog_progress;
    public static final int videoDialog = R.layout.edit_video_dialog_video;
    /**
     * DataBinderMapperImpl keys both its layoutIds table and its tag table on the eight LAYOUT_
     * constants. Each value must therefore stay distinct, and any change must agree in both maps.
     */
    public static final int LAYOUT_TRACK = 2131558498;
    public static final int layoutA02 = 2131558619;
    public static final int LAYOUT_SPLICING_SELECT = 2131558439;
    public static final int LAYOUT_CROP = 2131558429;
    public static final int LAYOUT_ROTATION = 2131558437;
    public static final int LAYOUT_TRIM_VIDEO = 2131558442;
    public static final int layoutA08 = 2131558486;
    public static final int LAYOUT_SPLICING_VIDEO = 2131558440;
    public static final int layoutA10 = 2131558612;
    public static final int LAYOUT_SCREEN_SHOT = 2131558438;
    public static final int layoutA12 = 2131558464;
    public static final int layoutA13 = 2131558611;
    public static final int LAYOUT_ADD_WATER = 2131558428;
    public static final int colorItem = R.layout.add_water_color_item;
    public static final int previewItem = R.layout.trim_video_preview_item;


}
