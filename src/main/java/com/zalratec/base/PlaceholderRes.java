package com.zalratec.base;

/**
 * Image shown while a thumbnail is still loading.
 */
public final class PlaceholderRes {


    public static final int placeholder = R.drawable.shape_color_f5;
}
