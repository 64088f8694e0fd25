/*
 * Holds the layout resource id that ProgressDialog uses as its content.
 */
package app.download;

public final class LayoutIds {

    public static final int progressLayout = R.layout.progress;
}
