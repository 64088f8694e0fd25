package com.zalratec.mosaic.util;

import android.graphics.Bitmap;

/**
 * Picture helpers for the mosaic screen.
 */
public class ImageUtils {

    /**
     * The scale at which the whole picture fits in a view of the given size, keeping its aspect
     * ratio: the smaller of the width and height ratios.
     */
    public static float getFitScale(Bitmap bitmap, int viewWidth, int viewHeight) {
        // Float division. Example: a 1080x1920 view and a 2160x1440 picture give scaleX 0.5 and
        // scaleY 1.333, so the result is 0.5.
        float scaleX = (float) viewWidth / bitmap.getWidth();
        float scaleY = (float) viewHeight / bitmap.getHeight();
        return Math.min(scaleX, scaleY);
    }
}
