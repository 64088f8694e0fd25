/*
 * One fixed style id literal plus the picture selector style read from R.
 */
package com.yy.yy_edit_video;

public final class StyleRes {
    public static final int styleA01 = 2131952407;
    public static final int pictureSelectorStyle = R.style.picture_default_style;


}
