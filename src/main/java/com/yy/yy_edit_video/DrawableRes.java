package com.yy.yy_edit_video;

/**
 * A fixed drawable id that is only valid for one build.
 */
public final class DrawableRes {
    public static final int drawableA01 = 2131165376;


}
