/*
 * Holds the view ids ProgressDialog looks up inside its content layout.
 */
package app.download;

public final class ViewIds {

    public static final int messageId = R.id.message;

    public static final int progressBarId = R.id.progress;
}
