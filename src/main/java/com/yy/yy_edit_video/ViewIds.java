/*
 * Collects view id constants for the video editing screens and dialogs. Every id except viewId01
 * to viewId61 is read from the generated R class and so follows layout changes. Those sixty-one
 * are fixed integer literals that keep their written value whatever the resources become. The
 * R-based ids are grouped by screen: progress and video dialogs, splicing, track, crop, watermark
 * and trim.
 */
package com.yy.yy_edit_video;

public final class ViewIds {
    /**
     * The four progress dialog ids share the progress_dialog_ prefix in R. Renaming a view in that
     * layout means renaming its reference here too, or this class stops compiling.
     */
    public static final int dialogIcon = R.id.progress_dialog_icon;
    public static final int progressBar = R.id.progress_dialog_bar;
    public static final int percentText = R.id.progress_dialog_percent;
    public static final int messageText = R.id.progress_dialog_message;
    /**
     * These are the close control and player of the video dialog.
     */
    public static final int closeText = R.id.video_dialog_close;
    public static final int videoPlayer = R.id.video_dialog_player;
    /**
     * The compiler does not check these literals against R. A value that no longer names a view is
     * found only at run time, for example when findViewById returns null for it.
     */
    public static final int viewId01 = 2131362498;
    public static final int viewId02 = 2131362171;
    public static final int viewId03 = 2131362573;
    public static final int viewId04 = 2131361964;
    public static final int viewId05 = 2131362575;
    public static final int viewId06 = 2131362592;
    public static final int viewId07 = 2131362105;
    public static final int viewId08 = 2131362007;
    public static final int viewId09 = 2131362512;
    public static final int viewId10 = 2131361939;
    public static final int viewId11 = 2131362167;
    public static final int viewId12 = 2131362570;
    public static final int viewId13 = 2131362414;
    public static final int viewId14 = 2131362564;
    public static final int viewId15 = 2131362087;
    public static final int viewId16 = 2131361885;
    public static final int viewId17 = 2131361914;
    public static final int viewId18 = 2131362188;
    public static final int viewId19 = 2131362567;
    public static final int viewId20 = 2131362552;
    public static final int viewId21 = 2131362566;
    public static final int viewId22 = 2131362390;
    public static final int viewId23 = 2131361941;
    public static final int viewId24 = 2131362120;
    public static final int viewId25 = 2131362331;
    public static final int viewId26 = 2131362530;
    public static final int viewId27 = 2131361963;
    public static final int viewId28 = 2131362522;
    public static final int viewId29 = 2131362389;
    public static final int viewId30 = 2131362593;
    public static final int viewId31 = 2131362291;
    public static final int viewId32 = 2131362494;
    public static final int viewId33 = 2131362126;
    public static final int viewId34 = 2131361940;
    public static final int viewId35 = 2131361986;
    public static final int viewId36 = 2131362176;
    public static final int viewId37 = 2131362496;
    public static final int viewId38 = 2131362412;
    public static final int viewId39 = 2131361934;
    public static final int viewId40 = 2131362117;
    public static final int viewId41 = 2131362143;
    public static final int viewId42 = 2131362189;
    public static final int viewId43 = 2131362565;
    public static final int viewId44 = 2131362574;
    public static final int viewId45 = 2131361962;
    public static final int viewId46 = 2131362098;
    public static final int viewId47 = 2131362546;
    public static final int viewId48 = 2131361966;
    public static final int viewId49 = 2131362097;
    public static final int viewId50 = 2131361868;
    public static final int viewId51 = 2131362350;
    public static final int viewId52 = 2131362576;
    public static final int viewId53 = 2131362397;
    public static final int viewId54 = 2131362413;
    public static final int viewId55 = 2131362095;
    public static final int viewId56 = 2131362191;
    public static final int viewId57 = 2131362067;
    public static final int viewId58 = 2131362168;
    public static final int viewId59 = 2131362086;
    public static final int viewId60 = 2131362493;
    public static final int viewId61 = 2131362521;

    /**
     * Splicing ids come first: the three layout choices, the select screen's back button and the
     * start button. Then come the splicing screen's back button, mode label, container, and two
     * video slots with their surrounding layouts.
     */
    public static final int topBottomSplicing = R.id.top_bottom_splicing;
    public static final int leftRightSplicing = R.id.left_right_splicing;
    public static final int sequenceSplicing = R.id.sequence_splicing;
    public static final int selectBack = R.id.select_back;
    public static final int startSplicing = R.id.start_splicing;
    public static final int splicingBack = R.id.splicing_back;
    public static final int modeText = R.id.splicing_mode_text;
    public static final int containerLayout = R.id.splicing_container;
    public static final int firstVideo = R.id.first_video;
    public static final int secondVideo = R.id.second_video;
    public static final int firstVideoLayout = R.id.first_video_layout;
    public static final int secondVideoLayout = R.id.second_video_layout;
    /**
     * These are the track layout's container and text label.
     */
    public static final int trackContainer = R.id.track_container;
    public static final int trackText = R.id.track_text;
    /**
     * Back and save use unprefixed R ids, so any layout that declares views with these names
     * resolves to the same two values.
     */
    public static final int viewIdBack = R.id.back;
    public static final int viewIdSave = R.id.save;
    /**
     * There is one id per crop ratio option, each paired with a normal and a selected drawable in
     * DrawableRes.
     */
    public static final int viewIdRatioFree = R.id.crop_ratio_free;
    public static final int viewIdRatioSquare = R.id.crop_ratio_square;
    public static final int viewIdRatioWide43 = R.id.crop_ratio_wide43;
    public static final int viewIdRatio169 = R.id.crop_ratio_169;
    public static final int viewIdRatio43 = R.id.crop_ratio_43;
    /**
     * These are the crop screen's video view, crop area and drag rectangle.
     */
    public static final int videoView = R.id.video_view;
    public static final int cropRectId = R.id.crop_layout;
    public static final int dragRectView = R.id.drag_rect_view;

    /**
     * Watermark screen ids come next: the player and its container, image, mark container, counter
     * text, input with its two dividers, color list and color panel. All are prefixed add_water_
     * in R.
     */
    public static final int waterVideoPlayer = R.id.add_water_player;
    public static final int videoContainer = R.id.add_water_video_container;
    public static final int waterImage = R.id.add_water_image;
    public static final int waterContainer = R.id.add_water_mark_container;
    public static final int waterText = R.id.add_water_counter;
    public static final int waterInput = R.id.add_water_input;
    public static final int inputDivider = R.id.add_water_input_divider;
    public static final int listDivider = R.id.add_water_list_divider;
    public static final int waterList = R.id.add_water_color_list;
    public static final int colorPanel = R.id.add_water_color_panel;

    /**
     * Trim screen ids come last: the surface and its layout, control and range layouts, frame
     * list, seek layout, duration label, separate start and end seek bars, and preview image. All
     * are prefixed trim_video_ in R.
     */
    public static final int surfaceLayout = R.id.trim_video_surface_layout;
    public static final int surfaceView = R.id.trim_video_surface;
    public static final int controlLayout = R.id.trim_video_control_layout;
    public static final int rangeLayout = R.id.trim_video_range_layout;
    public static final int frameList = R.id.trim_video_frame_list;
    public static final int seekLayout = R.id.trim_video_seek_layout;
    public static final int durationText = R.id.trim_video_duration;
    public static final int startSeekBar = R.id.trim_video_start_seek;
    public static final int endSeekBar = R.id.trim_video_end_seek;
    public static final int previewImage = R.id.trim_video_preview_image;


}
