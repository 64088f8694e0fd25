/*
 * A VideoView that calls an optional callback each time start() is called, after the base class
 * has begun playback.
 */
package com.yy.yy_edit_video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ListenerVideoView extends VideoView {
    private VideoStartListener listener;
    public ListenerVideoView(Context context) {
        super(context);
    }

    public ListenerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoStartListener getListener() {
        return listener;
    }

    public void setListener(VideoStartListener listener) {
        this.listener = listener;
    }


    /**
     * The callback runs after super.start() returns, on every call; with no listener set it is
     * skipped.
     */
    @Override
    public void start() {
        super.start();
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public interface VideoStartListener {
        void onVideoStart();
    }
}
