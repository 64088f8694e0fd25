/*
 * Draws a two-colour picture through the magnifier view and reads pixels of offscreen renders to
 * check the lens. It checks that there is no lens before captureBitmap, that after it the lens
 * doubles the picture about the touch point and follows a move, and that a smaller radius leaves
 * pixels outside it unchanged. The helpers build the picture, draw the laid-out view into a
 * bitmap, and send single-pointer touch events.
 */
package com.zalratec.magnifier.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap and Canvas really draw, so the pixel reads below see actual
 * output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMagnifierTest {

    /** A picture, red left of x = width / 2 and blue right of it. */
    public static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Everything starts blue and the loop paints the left half red; for width 200, columns 0
        // to 99 are red and 100 to 199 blue.
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    /**
     * The view must be measured and laid out first, because Bitmap.createBitmap rejects a zero
     * width or height.
     */
    public static Bitmap render(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    public static void touch(View view, int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and meta state; the event is
        // recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void lensDoublesThePictureAroundTheFingerWithinItsRadius() {
        ImageMagnifier magnifier = new ImageMagnifier(RuntimeEnvironment.getApplication());
        magnifier.setImageBitmap(halves(200, 100));
        magnifier.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        magnifier.layout(0, 0, 200, 100);

        // Before captureBitmap there is no lens, even after a touch.
        touch(magnifier, MotionEvent.ACTION_DOWN, 80, 50);
        // Under a doubling lens at x 80, screen x 110 would show source x 80 + 30 / 2 = 95, which
        // is red, so blue here means there is no lens.
        assertEquals(Color.BLUE, render(magnifier).getPixel(110, 50));

        magnifier.captureBitmap();
        touch(magnifier, MotionEvent.ACTION_DOWN, 80, 50);
        Bitmap shot = render(magnifier);
        // Doubled about the finger at x 80, the red/blue edge (x 100) shows at x 120.
        assertEquals(Color.RED, shot.getPixel(80, 50));
        // Screen x maps to source x 80 + (x - 80) / 2: 118 gives 99 (red) and 122 gives 101
        // (blue).
        assertEquals(Color.RED, shot.getPixel(118, 50));
        assertEquals(Color.BLUE, shot.getPixel(122, 50));
        assertEquals(Color.RED, shot.getPixel(80, 20));

        // The lens follows a move.
        touch(magnifier, MotionEvent.ACTION_MOVE, 90, 50);
        shot = render(magnifier);
        // With the finger at 90, screen x 108 gives source 99 and 112 gives 101.
        assertEquals(Color.RED, shot.getPixel(108, 50));
        assertEquals(Color.BLUE, shot.getPixel(112, 50));

        // With radius 15 the edge at x 110 lies outside the lens: the picture shows unchanged there.
        magnifier.setRadius(15);
        // No new touch is sent, so the lens stays at x 90 and now spans 75 to 105.
        shot = render(magnifier);
        // Inside the lens, 98 gives source 94 and 103 gives 96.5, both red; 107 and 112 lie
        // outside it and show their own blue.
        assertEquals(Color.RED, shot.getPixel(98, 50));
        assertEquals(Color.RED, shot.getPixel(103, 50));
        assertEquals(Color.BLUE, shot.getPixel(107, 50));
        assertEquals(Color.BLUE, shot.getPixel(112, 50));
    }
}
