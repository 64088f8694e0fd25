package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Stand-in for GSYVideoPlayer's player engine interface: one player for one source, created
 * through {@link PlayerFactory}.
 */
public interface IPlayerManager {
    /** Opens url (a file path or an http address) and prepares it; events go to listener. */
    void initVideoPlayer(Context context, String url, GSYMediaPlayerListener listener);

    /** Shows the video on holder's surface, or on none when holder is null. */
    void showDisplay(SurfaceHolder holder);

    void start();

    void pause();

    void release();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getBufferedPercentage();
}
