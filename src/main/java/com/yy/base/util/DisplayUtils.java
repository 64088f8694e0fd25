/*
 * Converts dp to pixels using a screen density read once from the window manager and kept in a
 * static field.
 */
package com.yy.base.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    private static float density;

    public static float getDensity(Context context) {
        // Zero marks the cache unset; if reading fails, density falls back to 1 so dp maps to px
        // one to one.
        if (density == 0) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(dm);
                density = dm.density;
            } catch (Exception e) {
                e.printStackTrace();
                density = 1;
            }
        }
        return density;
    }

    public static int dp2px(Context context, float dpVal) {
        float density = getDensity(context);
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5, cast to 28.
        return (int) (dpVal * density + 0.5f);
    }
}
