/*
 * Exposes the dialog style that BaseActivity builds its LoadingDialog with.
 */
package com.yy.base;

public final class ThemeResIds {
    public static final int dialogTheme = R.style.BaseDialogTheme;
}
