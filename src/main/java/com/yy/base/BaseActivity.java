/*
 * Base screen that registers each activity with AppManager on create and removes it on destroy,
 * keeps one loading dialog made on first use, and sets the status bar look. Subclasses may call
 * showLoading and dismissLoading in any order and any number of times, since both check the
 * dialog's state first.
 */
package com.yy.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.yy.base.dialog.LoadingDialog;
import com.yy.base.util.AppManager;
import com.yy.base.util.ToastUtil;

/**
 * Base of every screen: toasts, the loading dialog and the status bar look.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first showLoading, then reused for the life of the activity.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the activity
        // that owns it.
        dismissLoading();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, ThemeResIds.dialogTheme, false);
        }
        // Not shown while it is already up or while the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise.
     */
    public void setStatusBarMode(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Below API 23 the light-status-bar flag does not exist, so the flags are written back
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For example, dark=true sets the bit, which draws dark icons on a light bar;
            // dark=false clears it.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content lay out under the status bar with stable insets; the window then paints
        // the bar itself in a transparent colour.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void setLightStatusBarIcons() {
        setStatusBarMode(false);
    }
}
