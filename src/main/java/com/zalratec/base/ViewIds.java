package com.zalratec.base;

/**
 * View ids looked up inside the video player layout.
 */
public final class ViewIds {

    public static final int coverImage = R.id.cover_image;
    public static final int timeText = R.id.time;

}
