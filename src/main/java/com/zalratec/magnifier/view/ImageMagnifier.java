/*
 * Image view that draws a circular lens over itself at the last touch point, showing a 2x
 * enlargement of a captured snapshot. captureBitmap takes the snapshot from the drawing cache and
 * discards the shader. onDraw rebuilds the shader lazily, scales it about the touch point and
 * paints the circle. Touch events update the point and redraw. setRadius changes the lens size.
 */
package com.zalratec.magnifier.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 放大镜控件
 */
public class ImageMagnifier extends AppCompatImageView {

    private PointF touchPoint;
    private BitmapShader shader;
    private Matrix matrix;
    private Paint paint;
    private Bitmap bitmap;
    /**
     * Lens radius in pixels. It starts at 200 and is replaced by setRadius.
     */
    private int radius = 200;

    public ImageMagnifier(Context context) {
        super(context);
        init();
    }

    public ImageMagnifier(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageMagnifier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchPoint = new PointF(0, 0);
        matrix = new Matrix();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != bitmap) {
            // Clamp mode repeats edge pixels where the scaled image does not cover the circle.
            if (null == shader) {
                // The shader is created from the captured bitmap and rebuilt after each
                // captureBitmap.
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);

            // 设置放大倍数和大小
            matrix.reset();
            // Scaling about the touch point keeps the pixel under the finger in place. With a
            // touch at (100, 50), source (100, 50) stays at (100, 50) and source (110, 50) is
            // drawn at (120, 50).
            matrix.postScale(2.0f, 2.0f, touchPoint.x, touchPoint.y);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(touchPoint.x, touchPoint.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        touchPoint.x = event.getX();
        touchPoint.y = event.getY();
        // Only down and move redraw; on up the point is still updated, but no new frame is
        // requested.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            invalidate();
        }
        // Returning true keeps the view receiving the move events of the gesture.
        return true;
    }

    public void captureBitmap() {
        this.buildDrawingCache();
        bitmap = this.getDrawingCache();
        // Clearing the shader makes the next onDraw rebuild it from the new bitmap.
        shader = null;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
