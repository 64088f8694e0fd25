/*
 * The scroll view's own scroll events are the one source of progress: onScrolled divides scrollX
 * by the strip's unpadded width and passes the result to the listener. Touches only switch the
 * tracking flag on and off, and they let the scroll view carry on scrolling. While the flag is
 * set, setProgress and re-layouts leave the strip where the finger put it. settingProgress is true
 * only inside scrollToProgress, so the scroll event that scrollTo raises from inside that method
 * is reported with fromUser false.
 */
package com.yy.yy_edit_video.view.track.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.yy.yy_edit_video.view.timeline.model.TrackItem;

import java.util.List;

/**
 * The video's track: a strip of its thumbnails ({@link TrackView}) that scrolls sideways under a
 * fixed indicator in the middle. The strip is padded by half the width on each side, so its start
 * and its end can both reach the indicator; the progress is the part of the strip left of the
 * indicator, from 0 to 1.
 */
public class TrackContainer extends FrameLayout {

    public interface OnSeekListener {
        void onStartTracking();

        /**
         * fromUser is true when the user moved the strip and false when {@link #setProgress} did.
         */
        void onProgressChanged(float progressRatio, boolean fromUser);

        void onStopTracking();
    }

    private HorizontalScrollView scrollView;
    private TrackView trackView;
    private ImageView indicator;
    private OnSeekListener listener;
    /**
     * The last ratio, from 0 to 1, whether it came from a scroll or from setProgress; each layout
     * scrolls back to it while the user is not touching the strip.
     */
    private float progress;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean tracking;
    /**
     * Because scrollTo calls the scroll listener before it returns, this flag is set for exactly
     * the scroll events that scrollToProgress causes.
     */
    private boolean settingProgress;

    public TrackContainer(Context context) {
        super(context);
        init(context);
    }

    public TrackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        trackView = new TrackView(context);
        scrollView.addView(trackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.WHITE);
        // The line is 2 dp wide; its height of 1 px is stretched to the container's full height by
        // FIT_XY and MATCH_PARENT.
        line.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()), 1);
        indicator = new ImageView(context);
        indicator.setScaleType(ImageView.ScaleType.FIT_XY);
        indicator.setImageDrawable(line);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL));

        scrollView.setOnScrollChangeListener((View v, int x, int y, int oldX, int oldY) -> onScrolled(x));
        scrollView.setOnTouchListener((v, event) -> {
            onTouch(event.getActionMasked());
            // Returning false lets the scroll view handle the touch too, so the strip still
            // scrolls.
            return false;
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at 1080 px wide each side gets 540 px of padding, so at scrollX 0 the strip's
        // first pixel is under the centred indicator.
        int half = MeasureSpec.getSize(widthMeasureSpec) / 2;
        // Padding is set only when it changes, because setPadding requests another layout.
        if (trackView.getPaddingLeft() != half) {
            trackView.setPadding(half, 0, half, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths can change on layout, for example when bitmaps arrive, so the saved ratio is
        // applied again unless a finger is on the strip.
        if (!tracking) {
            scrollToProgress();
        }
    }

    private void onTouch(int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            tracking = true;
            if (listener != null) {
                listener.onStartTracking();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            if (listener != null) {
                listener.onStopTracking();
            }
        }
    }

    private int trackWidth() {
        // The maximum scroll equals the strip's width plus both paddings minus the viewport, which
        // is just this unpadded width, so scrollX divided by it runs from 0 to 1; scrollX 1500 on
        // a 3000 px strip gives 0.5.
        return trackView.getWidth() - trackView.getPaddingLeft() - trackView.getPaddingRight();
    }

    private void onScrolled(int scrollX) {
        int width = trackWidth();
        // Before the first layout the width is 0, so the event is dropped and progress keeps its
        // value.
        if (width <= 0) {
            return;
        }
        progress = Math.max(0f, Math.min(1f, (float) scrollX / width));
        if (listener != null) {
            listener.onProgressChanged(progress, !settingProgress);
        }
    }

    private void scrollToProgress() {
        settingProgress = true;
        // Example: a ratio of 0.25 on a 3000 px strip scrolls to 750.
        scrollView.scrollTo(Math.round(progress * trackWidth()), 0);
        settingProgress = false;
    }

    /**
     * Moves the strip to the given ratio (0 to 1) unless the user is holding it.
     */
    public void setProgress(float progress) {
        // While the user holds the strip the ratio is dropped, not kept for later.
        if (tracking) {
            return;
        }
        this.progress = progress;
        scrollToProgress();
    }

    public void setOnSeekBarChangeListener(OnSeekListener listener) {
        this.listener = listener;
    }

    public void addTrackItem(TrackItem item) {
        trackView.addTrack(item);
    }

    public void setTrackBitmap(List<Bitmap> bitmaps) {
        trackView.setBitmapList(bitmaps);
    }

    /**
     * Shows the given drawable resource as the indicator.
     */
    public void setIndicator(int resId) {
        indicator.setImageResource(resId);
    }
}
