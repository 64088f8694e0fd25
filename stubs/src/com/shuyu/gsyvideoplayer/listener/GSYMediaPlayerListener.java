package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's player listener: the events the video manager hands to the view
 * that owns the current player.
 */
public interface GSYMediaPlayerListener {
    /** The player has prepared the source and can start. */
    void onPrepared();

    /** Playback reached the end of the video. */
    void onAutoCompletion();

    /** The view no longer owns the player: it was released, stopped or given to another view. */
    void onCompletion();

    /**
     * GSYVideoPlayer's interface also has buffering, seek and info events, which this stub leaves
     * out.
     */
    void onError(int what, int extra);

    /** The video's size is known or changed; read it from the manager. */
    void onVideoSizeChanged();
}
