/*
 * Sets the static handles to this Application first, then starts preferences, logging and ARouter
 * in that order.
 */
package com.yy.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import app.download.progress.AppHolder;
import com.yy.base.util.LogUtils;
import com.yy.base.util.PrefsHelper;

/**
 * The library's Application: starts preferences, logging and the router.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init call, so code run by those inits can already reach getInstance and
        // AppHolder.application.
        instance = this;
        AppHolder.application = this;
        PrefsHelper.getInstance().init(this);
        LogUtils.init();
        ARouter.init(this);
    }
}
