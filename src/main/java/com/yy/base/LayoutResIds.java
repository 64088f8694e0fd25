package com.yy.base;

/**
 * Layouts of the library's dialogs and toast.
 */
public final class LayoutResIds {
    public static final int listItemLayout = R.layout.base_dialog_confirm;
    public static final int webLayout = R.layout.base_dialog_copy;
    public static final int toolbarLayout = R.layout.base_dialog_image;
    public static final int headerLayout = R.layout.base_dialog_loading;
    public static final int dialogLayout = R.layout.base_toast;
}
