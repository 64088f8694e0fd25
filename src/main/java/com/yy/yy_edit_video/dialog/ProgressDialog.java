/*
 * Shows a full-screen progress dialog that the user cannot cancel. It has an icon, a message, a
 * progress bar and a percent label that moves with the bar. The constructor only stores the
 * message and icon. onCreate inflates the layout, applies them and stretches the window behind
 * transparent system bars, and onStart hides the system bars. setProgress uses views found in
 * onCreate, so calling it before the dialog is created throws NullPointerException.
 */
package com.yy.yy_edit_video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.base.util.DisplayUtils;
import com.yy.yy_edit_video.ColorRes;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;

import androidx.core.view.ViewCompat;

public class ProgressDialog extends Dialog {
    private String message;
    private int iconRes;
    private ImageView iconView;
    private TextView percentText;
    private TextView messageText;
    private ProgressBar progressBar;

    /**
     * The message and icon are held until onCreate, because the views they go into exist only
     * after setContentView.
     */
    public ProgressDialog(Context context, String message, int iconRes) {
        super(context);
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.progressDialog);
        iconView = findViewById(ViewIds.dialogIcon);
        progressBar = findViewById(ViewIds.progressBar);
        percentText = findViewById(ViewIds.percentText);
        messageText = findViewById(ViewIds.messageText);
        iconView.setImageResource(iconRes);
        // A maximum of 100 makes progress a percentage, which matches the 0.01 factor in
        // setProgress.
        progressBar.setMax(100);
        messageText.setText(message);

        // Back presses and outside touches cannot dismiss the dialog, so the owner must dismiss it
        // in code.
        setCancelable(false);

        Window window = getWindow();
        window.setBackgroundDrawableResource(ColorRes.dialogBackground);
        WindowManager.LayoutParams lp = window.getAttributes();

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 21) {
            // Consuming the system window insets stops the content from being padded for the
            // status and navigation bars, so it draws behind them.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());
        }
        lp.alpha = 1.0f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        // Hides both the status and navigation bars, keeping the layout stable. IMMERSIVE keeps
        // them hidden while the user interacts, until the user swipes from an edge.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void setProgress(int progress) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) percentText.getLayoutParams();
        // Centers the label over the bar's filled end, shifted by a fixed 45dp. For example, with
        // a 600px bar, a 40px label, 50% progress and 45dp equal to 135px, the margin is 300 + 135
        // - 20 = 415px. Before the first measure both widths are 0, so only the 45dp offset
        // applies.
        lp.leftMargin = (int) (progressBar.getMeasuredWidth() * progress * 0.01 + DisplayUtils.dp2px(getContext(), 45.0F) - percentText.getMeasuredWidth() * 0.5);
        // requestLayout is needed because changing the margin in place does not trigger a new
        // layout by itself.
        percentText.requestLayout();
        percentText.setText(progress + "%");
        progressBar.setProgress(progress);
    }
}
