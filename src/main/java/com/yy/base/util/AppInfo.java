package com.yy.base.util;

import android.content.Context;

public class AppInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
