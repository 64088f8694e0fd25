package com.zalratec.mosaic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mosaic painting view: shows the picture, fitted by its {@link ViewCamera}, and paints the
 * chosen texture over it along each finger stroke. Strokes are kept in picture coordinates so
 * that they can be undone and redone.
 */
public class MosaicPainter extends View {

    /**
     * What the painter reports to its owner.
     */
    public interface MosaicInterface {
        /** After an undo or a redo: strokes done and strokes undone. */
        void onHistoryChanged(int downCount, int undoCount);

        /** {@link #STATE_DRAWING} while a finger paints, {@link #STATE_IDLE} after. */
        void onStateChanged(int state);

        /** After a new stroke or a reset: strokes done and strokes undone. */
        void onStepCountChanged(int downCount, int undoCount);

        /** After a stroke was added to the path list. */
        void onPathListChanged();

        /** After the pictures were set with their history cleared. */
        void onReset();
    }

    /**
     * Values passed to onStateChanged.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAWING = 1;

    /**
     * One finger stroke in picture coordinates, with the texture it paints.
     */
    public static class MosaicPath {
        public final Path path = new Path();
        public final Bitmap texture;
        public final float width;

        MosaicPath(Bitmap texture, float width) {
            this.texture = texture;
            this.width = width;
        }
    }

    /**
     * Where the picture sits in the view: its size and the zoom it is shown at, centred.
     */
    public class ViewCamera {
        /**
         * All three start at 1, so until setZoom is called, one picture pixel is drawn as one
         * screen pixel.
         */
        private float minZoom = 1f;
        private float zoom = 1f;
        private float maxZoom = 1f;
        private int canvasWidth;
        private int canvasHeight;

        /** The zoom is kept between min and max. */
        public void setZoom(float min, float value, float max) {
            minZoom = min;
            maxZoom = max;
            // Clamp. Example: min 0.5, max 4 and value 6 give 4. If min exceeds max, the result is
            // min.
            zoom = Math.max(minZoom, Math.min(maxZoom, value));
            invalidate();
        }

        public void setCanvasSize(int width, int height) {
            canvasWidth = width;
            canvasHeight = height;
            invalidate();
        }

        public float getZoom() {
            return zoom;
        }

        float getLeft() {
            // Centres the scaled picture. Example: a view 1080 wide and a canvas 2000 wide at zoom
            // 0.5 give (1080 - 1000) / 2 = 40.
            return (getWidth() - canvasWidth * zoom) / 2f;
        }

        float getTop() {
            return (getHeight() - canvasHeight * zoom) / 2f;
        }
    }

    private final ViewCamera viewCamera = new ViewCamera();
    private final List<MosaicPath> pathList = new ArrayList<>();
    private final List<MosaicPath> undoList = new ArrayList<>();
    /**
     * Bitmap filtering smooths the picture when it is drawn scaled.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Brush width on screen, in pixels. */
    private final float brushWidth;

    private MosaicInterface mosaicInterface;
    private Bitmap original;
    /** The picture with the done strokes painted in. */
    private Bitmap picture;
    private Canvas pictureCanvas;
    private Bitmap texture;
    private MosaicPath current;

    public MosaicPainter(Context context) {
        this(context, null);
    }

    public MosaicPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp in pixels. Example: density 3 gives 72 px.
        brushWidth = 24f * context.getResources().getDisplayMetrics().density;
    }

    public void setMosaicInterface(MosaicInterface mosaicInterface) {
        this.mosaicInterface = mosaicInterface;
    }

    public ViewCamera getViewCamera() {
        return viewCamera;
    }

    public List<MosaicPath> getPathList() {
        // Returns the live list itself. Changes made through it reach no callback.
        return pathList;
    }

    /**
     * Shows {@code shown}; undo rebuilds the picture from {@code original}. With
     * {@code clearHistory} the done and undone strokes are dropped, else the done ones are painted
     * again over the new picture.
     */
    public void setBitmaps(Bitmap shown, Bitmap original, boolean clearHistory) {
        this.original = original;
        // A mutable copy, so strokes are painted into it and never into shown.
        picture = shown.copy(Bitmap.Config.ARGB_8888, true);
        pictureCanvas = new Canvas(picture);
        // Drops any stroke in progress, so a later finger-up does not commit it onto the new
        // picture.
        current = null;
        if (clearHistory) {
            pathList.clear();
            undoList.clear();
            if (mosaicInterface != null) {
                mosaicInterface.onReset();
                mosaicInterface.onStepCountChanged(0, 0);
            }
        } else {
            // Done strokes are repainted onto the new picture; undone strokes stay redoable.
            for (MosaicPath path : pathList) {
                drawPath(pictureCanvas, path);
            }
        }
        invalidate();
    }

    /**
     * The texture that the next strokes paint, already scaled to the picture size.
     */
    public void setMosaicBitmap(Bitmap texture, Uri uri) {
        this.texture = texture;
    }

    public void undo() {
        if (pathList.isEmpty()) {
            return;
        }
        // Paint cannot be taken back out of picture, so it is rebuilt from original with the
        // strokes that remain.
        undoList.add(pathList.remove(pathList.size() - 1));
        picture = original.copy(Bitmap.Config.ARGB_8888, true);
        pictureCanvas = new Canvas(picture);
        for (MosaicPath path : pathList) {
            drawPath(pictureCanvas, path);
        }
        invalidate();
        if (mosaicInterface != null) {
            mosaicInterface.onHistoryChanged(pathList.size(), undoList.size());
        }
    }

    public void redo() {
        if (undoList.isEmpty()) {
            return;
        }
        MosaicPath path = undoList.remove(undoList.size() - 1);
        pathList.add(path);
        // Redo only adds paint, so it draws onto the current picture with no rebuild.
        drawPath(pictureCanvas, path);
        invalidate();
        if (mosaicInterface != null) {
            mosaicInterface.onHistoryChanged(pathList.size(), undoList.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture or a texture the event is not consumed, so no later events of this
        // gesture arrive.
        if (picture == null || texture == null) {
            return false;
        }
        // Screen to picture coordinates: subtract the offset, then divide by zoom. Example: left
        // 40, zoom 0.5 and touch x 140 give 200.
        float x = (event.getX() - viewCamera.getLeft()) / viewCamera.getZoom();
        float y = (event.getY() - viewCamera.getTop()) / viewCamera.getZoom();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Width is divided by zoom so the stroke looks brushWidth wide on screen. Example:
                // 72 px at zoom 0.5 is 144 picture pixels. The texture is captured now, so later
                // texture changes leave this stroke alone.
                current = new MosaicPath(texture, brushWidth / viewCamera.getZoom());
                current.path.moveTo(x, y);
                if (mosaicInterface != null) {
                    mosaicInterface.onStateChanged(STATE_DRAWING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    break;
                }
                current.path.lineTo(x, y);
                drawPath(pictureCanvas, current);
                pathList.add(current);
                // A new stroke ends the redo history.
                undoList.clear();
                current = null;
                if (mosaicInterface != null) {
                    mosaicInterface.onStateChanged(STATE_IDLE);
                    mosaicInterface.onPathListChanged();
                    mosaicInterface.onStepCountChanged(pathList.size(), undoList.size());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null) {
            return;
        }
        canvas.save();
        canvas.translate(viewCamera.getLeft(), viewCamera.getTop());
        canvas.scale(viewCamera.getZoom(), viewCamera.getZoom());
        canvas.drawBitmap(picture, 0, 0, bitmapPaint);
        if (current != null) {
            // The stroke in progress is drawn on screen only. It reaches picture on finger up or
            // cancel.
            drawPath(canvas, current);
        }
        canvas.restore();
    }

    private static void drawPath(Canvas canvas, MosaicPath mosaicPath) {
        // A new paint on every call. Its shader uses the stroke's own texture, so a repainted
        // stroke keeps the texture it was made with.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(mosaicPath.width);
        // REPEAT tiles the texture over the whole canvas from its origin, and the stroke reveals
        // the tiles under it.
        paint.setShader(new BitmapShader(mosaicPath.texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawPath(mosaicPath.path, paint);
    }
}
