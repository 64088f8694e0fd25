/*
 * Drives one video view through the shared GSYVideoManager: startPlayLogic hands this view to the
 * manager as its listener, the player's events come back through the GSYMediaPlayerListener
 * methods, and each state change goes through setStateAndUi, which sets the start button and, only
 * while playing, keeps rescheduling the progress task that refreshes the time texts every 300 ms.
 * A view acts on the player only while the manager's listener is this view, and the inner surface
 * view attaches or detaches the display as its surface comes and goes.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a plain video view playing one url through
 * {@link GSYVideoManager}. A subclass names its layout in {@link #getLayoutId()}; the layout holds
 * a container {@code surface_container} for the video, a start button {@code start} (play/pause)
 * and the time texts {@code current} and {@code total}. A tap on the view shows or hides the start
 * button while playing. There is no full-screen mode.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * The library's buffering state 3 is not defined in this stub, so a playing view never enters
     * a buffering state.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;

    protected int mCurrentState = -1;
    protected String mUrl;
    /** Position saved by onVideoPause, for onVideoResume(true). */
    protected long mCurrentPosition;
    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private RenderView mRenderView;
    private boolean mPauseBeforePrepared;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setTextAndProgress();
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub, which makes no full-screen copy, so this builds the same
     * view as the other constructors.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        // The video is drawn on a SurfaceView in this stub, where the library renders through a
        // TextureView by default.
        mRenderView = new RenderView(context);
        mTextureViewContainer.addView(mRenderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.setVisibility(mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        });
    }

    /** Sets the source; the cache flag and the title are not used. Returns false while this view plays. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener() && isInPlayingState()) {
            return false;
        }
        mUrl = url;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(getContext().getApplicationContext(), mUrl, this);
        if (mRenderView.surfaceReady) {
            getGSYVideoManager().setDisplay(mRenderView.getHolder());
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The player on screen; without a full-screen copy, this view. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** Pauses a playing video and keeps its position; a video still preparing stays paused. */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Plays a paused video on; with seek, from the position saved when it paused. */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            if (seek) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().seekTo(position);
        }
    }

    /** Releases the player if this view owns it. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_PLAYING:
                post(progressTask);
                break;
            case CURRENT_STATE_PREPAREING:
                mStartButton.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_NORMAL:
                mCurrentTimeTextView.setText(stringForTime(0));
                mStartButton.setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                mStartButton.setVisibility(VISIBLE);
                break;
            default:
                mStartButton.setVisibility(VISIBLE);
        }
        updateStartImage();
    }

    /** Shows pause while playing, an alert on error and play otherwise. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            int icon = mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                    : mCurrentState == CURRENT_STATE_ERROR ? android.R.drawable.ic_dialog_alert
                    : android.R.drawable.ic_media_play;
            ((ImageView) mStartButton).setImageResource(icon);
        }
    }

    private void setTextAndProgress() {
        int position = (int) getGSYVideoManager().getCurrentPosition();
        int duration = (int) getGSYVideoManager().getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        mCurrentTimeTextView.setText(stringForTime(position));
        mTotalTimeTextView.setText(stringForTime(duration));
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, getGSYVideoManager().getBufferedPercentage(), position, duration);
        }
    }

    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mTotalTimeTextView.setText(stringForTime(getGSYVideoManager().getDuration()));
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
    }

    @Override
    public void onVideoSizeChanged() {
        mRenderView.setVideoSize(getGSYVideoManager().getCurrentVideoWidth(), getGSYVideoManager().getCurrentVideoHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }

    /** The surface the video is drawn on, sized to the video's aspect inside its container. */
    private class RenderView extends SurfaceView implements SurfaceHolder.Callback {
        private int videoWidth;
        private int videoHeight;
        private boolean surfaceReady;

        RenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0) {
                if ((long) width * videoHeight > (long) height * videoWidth) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = width * videoHeight / videoWidth;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            if (isCurrentMediaListener()) {
                getGSYVideoManager().setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
            if (isCurrentMediaListener()) {
                getGSYVideoManager().setDisplay(null);
            }
        }
    }
}
