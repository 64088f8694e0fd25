package com.yy.yy_edit_video.model;

import android.graphics.Bitmap;

/**
 * One frame of the trim screen's strip, as PreviewAdapter shows it.
 */
public class FrameEntry {
    public Bitmap image;

    /**
     * Keeps the given Bitmap itself, not a copy.
     */
    public FrameEntry(Bitmap image) {
        this.image = image;
    }
}
