/*
 * Throttles clicks per view by storing the time of the last accepted click in the view's
 * clickTimeTag tag.
 */
package com.yy.base.util;

import android.view.View;

import com.yy.base.ViewResIds;

public class ClickGuard {
    /**
     * 是否快速点击
     * @param view
     * @return
     */
    public static boolean isFastClick(View view) {
        return isFastClick(view, 2000);
    }

    /**
     * 是否快速点击
     * @param view
     * @param intervals
     * @return
     */
    public static boolean isFastClick(View view, long intervals) {
        long currentTimeMillis = System.currentTimeMillis();
        Object tag = view.getTag(ViewResIds.clickTimeTag);
        if (tag == null) {
            view.setTag(ViewResIds.clickTimeTag, currentTimeMillis);
            return false;
        }
        // A fast click leaves the stored time alone, so the window runs from the last accepted
        // click. With 2000 ms, clicks at 0, 1500 and 2100 return false, true and false.
        boolean isFastClick = (currentTimeMillis - (long) tag) < intervals;
        if (!isFastClick) {
            view.setTag(ViewResIds.clickTimeTag, currentTimeMillis);
        }
        return isFastClick;
    }
}
