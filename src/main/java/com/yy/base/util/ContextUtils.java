package com.yy.base.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class ContextUtils {
    private static Context context;

    public static void init(Context appContext) {
        // Keeps the application context, so no activity is held beyond its life.
        context = appContext.getApplicationContext();
    }

}
