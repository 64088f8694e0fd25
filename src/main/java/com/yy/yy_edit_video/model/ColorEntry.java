package com.yy.yy_edit_video.model;

import android.graphics.Bitmap;

/**
 * One frame of the trim screen's strip, as PreviewAdapter shows it.
 */
public class ColorEntry {
    public Bitmap image;

    public ColorEntry(Bitmap image) {
        this.image = image;
    }
}
