/*
 * Public constants that give the library's dialog and toast layout resource ids descriptive names;
 * each holds the matching R.layout value.
 */
package com.yy.base;

/**
 * Layouts of the library's dialogs and toast.
 */
public final class LayoutResIds {
    public static final int confirmDialogLayout = R.layout.base_dialog_confirm;
    public static final int copyDialogLayout = R.layout.base_dialog_copy;
    public static final int imageDialogLayout = R.layout.base_dialog_image;
    public static final int loadingDialogLayout = R.layout.base_dialog_loading;
    public static final int toastLayout = R.layout.base_toast;
}
