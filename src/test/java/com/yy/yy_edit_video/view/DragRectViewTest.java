package com.yy.yy_edit_video.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.base.util.DisplayUtils;
import com.yy.yy_edit_video.view.colorpicker.ColorPanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DragRectViewTest {
    private DragRectView rect;
    private int screenWidth;
    private int screenHeight;

    @Before
    public void setUp() {
        // A new process on a phone: DisplayUtils caches the density of its first call.
        ReflectionHelpers.setStaticField(DisplayUtils.class, "density", 0f);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        rect = new DragRectView(activity);
        // Wrap-content, so the frame's size comes from itself, set while drawing.
        parent.addView(rect, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        frame();
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    @Test
    public void movingSlidesTheFrameNoFurtherThan40PxPastTheScreen() {
        int width = rect.getWidth();
        int height = rect.getHeight();
        // A grab at the centre moves the frame without resizing it. 5000 px pushes it as far as
        // the clamp allows.
        drag(width / 2, height / 2, 5000, 5000);
        assertEquals(screenWidth + 40, rect.getRight());
        assertEquals(screenHeight + 40, rect.getBottom());
        assertEquals(width, rect.getWidth());

        drag(width / 2, height / 2, -9000, -9000);
        assertEquals(-40, rect.getLeft());
        assertEquals(-40, rect.getTop());
        assertEquals(height, rect.getHeight());
    }

    @Test
    public void resizingKeepsAtLeast280PxAndStopsAt40PxPastTheScreen() {
        // Right edge: pushed far left it leaves 200 px plus two 40 px bands; far right, the screen's
        // edge plus 40 px. The same for the bottom edge.
        drag(rect.getWidth() - 5, rect.getHeight() / 2, -5000, 0);
        // 280 = 200 + 2 × 40.
        assertEquals(280, rect.getWidth());
        drag(rect.getWidth() - 5, rect.getHeight() / 2, 5000, 0);
        assertEquals(screenWidth + 40, rect.getRight());
        drag(rect.getWidth() / 2, rect.getHeight() - 5, 0, 5000);
        assertEquals(screenHeight + 40, rect.getBottom());

        // Top-left corner: both edges at once, past the top and left of the screen, then far in.
        drag(5, 5, -5000, -5000);
        assertEquals(-40, rect.getLeft());
        assertEquals(-40, rect.getTop());
        // The bottom edge stays put while the top one moves.
        assertEquals(screenHeight + 40, rect.getBottom());
        // Pushed far in, both edges stop at the 280 px minimum, with right and bottom unchanged.
        drag(5, 5, 5000, 5000);
        assertEquals(280, rect.getWidth());
        assertEquals(280, rect.getHeight());
        assertEquals(screenWidth + 40, rect.getRight());
    }

    @Test
    public void aColorPanelMadeInCodeDraws() {
        // Built without attributes, so defaults made in code must be enough to draw.
        ColorPanelView panel = new ColorPanelView(rect.getContext());
        panel.setSelected(true);
        ((ViewGroup) rect.getParent()).addView(panel, new RelativeLayout.LayoutParams(36, 36));
        frame();
        assertEquals(36, panel.getWidth());
    }

    /** A finger put down at (x, y) of the frame and moved by (dx, dy). */
    private void drag(int x, int y, int dx, int dy) {
        // One gesture sharing downTime t: down, a single move, then up at the moved point.
        long t = SystemClock.uptimeMillis();
        rect.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rect.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        rect.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frame();
    }

    /** The display's part: lays out, draws the window once (the frame sizes itself in onDraw), lays out. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = rect.getRootView();
        // Drawing runs onDraw, where the frame sizes itself. The root must already be laid out,
        // because createBitmap rejects a zero width or height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
