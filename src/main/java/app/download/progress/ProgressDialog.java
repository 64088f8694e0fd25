/*
 * A dialog that cannot be cancelled and shows download progress on a BGAProgressBar. show() resets
 * the bar to 0 of 100. updateProgress then rescales the bar to the byte counts it receives. The
 * constructor flag decides whether the message view is visible.
 */
package app.download.progress;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import app.download.LayoutIds;
import app.download.StyleIds;
import app.download.ViewIds;

public class ProgressDialog extends AppCompatDialog {
    private BGAProgressBar progressBar;

    public ProgressDialog(Context context, boolean showMessage) {
        super(context, StyleIds.progressDialogStyle);
        setContentView(LayoutIds.progressLayout);
        TextView tv = findViewById(ViewIds.messageId);
        // The null check lets the dialog work with a layout that has no message view.
        if (tv != null)
            tv.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        progressBar = findViewById(ViewIds.progressBarId);
        setCancelable(false);//点击外部或返回按钮都不消失
    }

    @Override
    public void show() {
        super.show();
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    /**
     * The maximum becomes the byte total, so progress 512 of 2048 fills a quarter of the bar.
     */
    public void updateProgress(long progress, long total) {
        progressBar.setMax((int) total);
        progressBar.setProgress((int) progress);
    }
}
