/*
 * Holds the theme resource id that ProgressDialog passes to its dialog superclass.
 */
package app.download;

public final class StyleIds {

    public static final int progressDialogStyle = R.style.ProgressDialog;
}
