package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one player of the app and the view that owns
 * it. Preparing a new source releases the old player and tells its view (onCompletion).
 */
public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Leaves a full-window player if the activity shows one. The stand-in never opens a full
     * window, so there is none to leave and the back press is not consumed.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Releases the player and tells the view that owned it. */
    public static void releaseAllVideos() {
        instance().stop();
    }

    public void prepare(Context context, String url, GSYMediaPlayerListener newListener) {
        if (listener != null && listener != newListener) {
            listener.onCompletion();
        }
        releaseMediaPlayer();
        listener = newListener;
        playerManager = PlayerFactory.getPlayManager();
        // This stub prepares on the calling thread, unlike GSYVideoManager, which prepares on a
        // background handler thread.
        playerManager.initVideoPlayer(context, url, newListener);
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Ends playback for good: the player is released and its view goes back to normal. */
    public void stop() {
        GSYMediaPlayerListener last = listener;
        listener = null;
        releaseMediaPlayer();
        if (last != null) {
            last.onCompletion();
        }
    }

    /** Releases the player without telling its view. */
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (playerManager != null) {
            playerManager.showDisplay(holder);
        }
    }

    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return playerManager != null ? playerManager.getBufferedPercentage() : 0;
    }

    public int getCurrentVideoWidth() {
        return playerManager != null ? playerManager.getVideoWidth() : 0;
    }

    public int getCurrentVideoHeight() {
        return playerManager != null ? playerManager.getVideoHeight() : 0;
    }
}
