/*
 * Holds int view ids that MosaicActivity.ClickListener compares with the clicked view's id to
 * choose back, mode 1, mode 2, undo, redo or save. Each id must equal the id the layout gives that
 * view, or its click matches no branch and does nothing.
 */
package com.zalratec.mosaic;

public final class ViewIds {
    public static final int BACK_BUTTON = 2131361885;
    public static final int BOTTOM_BAR = 2131362242;
    public static final int BRUSH_BUTTON = 2131362601;
    public static final int CONTROL_PANEL = 2131362603;
    public static final int ICON_LIST = 2131362140;
    public static final int MODE_1_BUTTON = 2131362279;
    public static final int MODE_2_BUTTON = 2131362602;
    public static final int PREVIEW_CONTAINER = 2131362382;
    public static final int REDO_BUTTON = 2131362336;
    public static final int SAVE_BUTTON = 2131362358;
    public static final int SIDE_PANEL = 2131362334;
    public static final int TOOLBAR = 2131362278;
    public static final int TOOLBAR_TITLE = 2131362280;
    public static final int UNDO_BUTTON = 2131362557;
}
