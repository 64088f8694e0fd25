/*
 * Names the layout resource that MyVideoPlayer returns from getLayoutId as its view.
 */
package com.zalratec.base;

public final class LayoutRes {

    public static final int videoPlayerLayout = R.layout.layout_video_player;
}
