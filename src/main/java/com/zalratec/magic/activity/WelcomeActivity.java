/*
 * Gates startup on privacy consent. On a first launch it shows the privacy dialog and waits:
 * agreeing clears the first-launch flag and opens login, and declining exits the app. Later
 * launches go to login at once.
 */
package com.zalratec.magic.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.base.BaseActivity;
import com.yy.base.util.AppManager;
import com.yy.base.util.UserInfoCache;
import com.zalratec.magic.R;
import com.zalratec.magic.privacy.PrivacyDialog;

/**
 * 启动页：首次启动先征得隐私协议同意，之后直接进入登录页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_welecom);
        if (!UserInfoCache.isFirstLaunch()) {
            openLogin();
            return;
        }
        new PrivacyDialog(this, new PrivacyDialog.ConsentListener() {
            @Override
            public void onAgree() {
                // The flag is cleared before navigating, so the next start skips the dialog.
                UserInfoCache.setFirstLaunch(false);
                openLogin();
            }

            @Override
            public void onExit() {
                AppManager.exitApp();
            }
        }).show();
    }

    private void openLogin() {
        ARouter.getInstance().build("/app/login_activity").navigation();
        // Finishing removes this screen from the back stack, so going back from login does not
        // return here.
        finish();
    }
}
