/*
 * Checks the track container inflated from the track layout: how progress maps to the scroll of
 * its strip, and what a drag reports. It also covers how thumbnails share the strip's width and
 * where a track's label and list are placed. A listener logs each OnSeekListener callback as a
 * string in calls, so both the order and the values can be compared.
 */
package com.yy.yy_edit_video.view.track.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.databinding.TrackLayoutBindingBase;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackContainerTest {
    private Activity activity;
    private TrackContainer track;
    /**
     * Holds "start", "<ratio> <fromUser>" and "stop" in the order they arrive; it is cleared
     * between phases.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void showTrack() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackLayoutBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                LayoutRes.LAYOUT_TRACK, null, false);
        activity.setContentView(binding.getRoot());
        track = binding.trackContainer;
        track.setOnSeekBarChangeListener(new TrackContainer.OnSeekListener() {
            public void onStartTracking() {
                calls.add("start");
            }

            public void onProgressChanged(float progressRatio, boolean fromUser) {
                calls.add(progressRatio + " " + fromUser);
            }

            public void onStopTracking() {
                calls.add("stop");
            }
        });
        // Layout must finish so the track has a width.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only x varies; y 40 lies inside the strip. Events are recycled once dispatch returns.
     */
    private void touch(HorizontalScrollView strip, int action, long time, float x) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 40, 0);
        strip.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragReportsTheRatioUnderTheIndicatorFromUserAndSetProgressNot() {
        int width = track.getWidth();
        track.setProgress(0.5f);
        HorizontalScrollView strip = (HorizontalScrollView) track.getChildAt(0);
        // A ratio of 0.5 scrolls the strip by half the container's width, e.g. 500 for a width of
        // 1000.
        assertEquals(width / 2, strip.getScrollX());
        // A progress set from code is reported once with fromUser false, and with no start or
        // stop.
        assertEquals(Arrays.asList("0.5 false"), calls);

        calls.clear();
        long t = SystemClock.uptimeMillis();
        // Moving the finger left by 100 px scrolls the content the other way, raising scrollX.
        touch(strip, MotionEvent.ACTION_DOWN, t, 200);
        touch(strip, MotionEvent.ACTION_MOVE, t + 20, 150);
        touch(strip, MotionEvent.ACTION_MOVE, t + 40, 100);
        // The finger rests for 360 ms before lifting, so the lift has no speed to fling with and
        // scrollX stays where the drag left it.
        touch(strip, MotionEvent.ACTION_MOVE, t + 400, 100);
        touch(strip, MotionEvent.ACTION_UP, t + 420, 100);
        shadowOf(Looper.getMainLooper()).idle();

        // the strip moved 100 px less the touch slop the drag starts after
        int moved = 100 - ViewConfiguration.get(activity).getScaledTouchSlop();
        // With slop 8 and width 1000, moved is 92 and the ratio is (500+92)/1000 = 0.592.
        float ratio = (float) (width / 2 + moved) / width;
        assertEquals("start", calls.get(0));
        // The entry before "stop" is the final position; earlier entries are the steps on the way.
        assertEquals(ratio + " true", calls.get(calls.size() - 2));
        assertEquals("stop", calls.get(calls.size() - 1));
        assertEquals(width / 2 + moved, strip.getScrollX());
    }

    @Test
    public void thumbnailsShareTheStripsWidth() {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            bitmaps.add(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        track.setTrackBitmap(bitmaps);
        shadowOf(Looper.getMainLooper()).idle();

        TrackView strip = (TrackView) ((HorizontalScrollView) track.getChildAt(0)).getChildAt(0);
        RecyclerView list = (RecyclerView) strip.getChildAt(0);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Each thumbnail gets a quarter of the track's width in integer division (1000 gives
            // 250), whatever the 32 px size of its bitmap.
            assertEquals(track.getWidth() / 4, list.getChildAt(i).getWidth());
        }
    }

    @Test
    public void aTracksLabelSitsAboveTheThumbnailsAndTheListAtTheStripsOwnLeft() {
        track.addTrackItem(new TrackItem(1, 1, "clip.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        TrackView strip = (TrackView) ((HorizontalScrollView) track.getChildAt(0)).getChildAt(0);
        // Child 0 of the strip is the thumbnail list and child 1 is the label.
        View label = strip.getChildAt(1);
        // The label starts at the strip's left padding, at the top, and is laid out at its
        // measured size.
        assertEquals(strip.getPaddingLeft(), label.getLeft());
        assertEquals(0, label.getTop());
        assertEquals(label.getMeasuredWidth(), label.getWidth());
        assertEquals(label.getMeasuredHeight(), label.getHeight());

        // a strip placed 50 px in from its parent's left
        FrameLayout parent = new FrameLayout(activity);
        // The padding places the strip 50 px in, which shows its list is laid out from the strip's
        // own left edge and not offset again.
        parent.setPadding(50, 0, 0, 0);
        strip = new TrackView(activity);
        parent.addView(strip);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, strip.getLeft());
        assertEquals(0, strip.getChildAt(0).getLeft());
        assertEquals(strip.getWidth(), strip.getChildAt(0).getRight());
    }
}
