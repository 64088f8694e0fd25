/*
 * Draws a white frame, inset from the view's bounds, that the user can drag to move or pull at its
 * edges and corners to resize, with corner marks shown while the view is selected. On ACTION_DOWN,
 * onTouch records the view's bounds, the touch start and the current size, and getTouchRegion
 * turns the touch point into a drag mode. Each ACTION_MOVE then shifts the view, or changes the
 * stored edges, by the raw-coordinate delta, and ACTION_UP commits the result. Size lives in the
 * width and height fields, which onDraw writes into the layout params on every draw, so resizing
 * goes through applySize. The layout params are cast to RelativeLayout.LayoutParams, so the view
 * must sit in a RelativeLayout.
 */
package com.yy.yy_edit_video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.yy.base.util.DisplayUtils;
import com.yy.base.util.LogUtils;

public class DragRectView extends View implements View.OnTouchListener {

    /**
     * Layout params from the parent RelativeLayout, first read after the first global layout;
     * onDraw writes to them, so they must be set before the first draw.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * strokeWidth is used by both paints and also pushes the corner marks outward from the border;
     * cornerLength is the pixel length of each corner arm.
     */
    private int strokeWidth = 3, cornerLength = 30;
    private Rect clipRect;
    /**
     * Target size in pixels that onDraw pushes into the layout params; zero until the first global
     * layout sets both to 180dp.
     */
    private int width = 0, height = 0;
    /**
     * Frame edges in parent coordinates, copied from the view on ACTION_DOWN and changed by the
     * adjust methods during a resize drag.
     */
    private int top, left, right, bottom;
    /**
     * Raw screen position of ACTION_DOWN, compared on ACTION_UP with a 10 px threshold.
     */
    private int downX, downY;
    /**
     * Raw position of the previous event; each ACTION_MOVE takes its delta from here and then
     * overwrites it, so deltas are per event, not totals.
     */
    private int lastTouchX, lastTouchY;
    /**
     * Size at ACTION_DOWN, compared with lastWidth/lastHeight on ACTION_UP using a 5 px threshold.
     */
    private int startWidth, startHeight;
    private int lastWidth, lastHeight;
    private int dragMode;
    private Paint borderPaint;
    private Paint cornerPaint;
    /**
     * Gap in pixels between the view's bounds and the drawn border; setSize also subtracts it.
     */
    private int inset = 20;
    /**
     * Display size in pixels, the outer limit for moves and for right and bottom resizes.
     */
    protected int screenHeight;
    protected int screenWidth;

    public DragRectView(final Context context) {
        this(context, null);
        loadScreenSize();
        initView(context);

    }

    public DragRectView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadScreenSize();
        initView(context);
    }

    public DragRectView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadScreenSize();
        initView(context);
    }

    /**
     * Makes the view its own touch listener, builds both paints, and waits for the first global
     * layout so the layout params of the attached view can be read.
     */
    private void initView(final Context context) {
        setOnTouchListener(this);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(strokeWidth * 1f);

        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // The start size is a fixed 180dp square whatever size the layout gave, because
                // onDraw copies these values into the layout params.
                width = DisplayUtils.dp2px(context, 180f);
                height = DisplayUtils.dp2px(context, 180f);
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                invalidate();
                // Removing the listener makes this run once; otherwise every later layout,
                // including those a drag causes, would reset the size to 180dp.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        clipRect = new Rect();

    }
    private DragListener dragListener;
    public void setDragListener(DragListener listener) {
        dragListener=listener;
    }


    /**
     * Turns the view's current laid-out position into left and top margins after clearing
     * positioning rules, so the next layout keeps the view where the drag left it instead of
     * placing it again by a rule.
     */
    private void updateMargins(View view) {

        layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        clearRules(layoutParams);

        layoutParams.setMargins(view.getLeft(), view.getTop(), -1000, -1000);
        setLayoutParams(layoutParams);

    }

    /**
     * Shifts the view by the delta while keeping its size, letting it overhang each screen edge by
     * at most edgeMargin. Example: screenWidth 1080, bounds 700..1100, deltaX 50 gives newRight
     * 1150 > 1120, so newRight becomes 1120 and newLeft 720.
     */
    private void moveView(View view, int deltaX, int deltaY) {

        int newLeft = view.getLeft() + deltaX;
        int newTop = view.getTop() + deltaY;

        int newRight = view.getRight() + deltaX;
        int newBottom = view.getBottom() + deltaY;

        // Each clamp pins one edge and recomputes the opposite edge from the current size, so the
        // frame stops at the limit rather than shrinking.
        if (newLeft < -edgeMargin) {
            newLeft = -edgeMargin;
            newRight = newLeft + view.getWidth();
        }

        if (newRight > screenWidth + edgeMargin) {
            newRight = screenWidth + edgeMargin;
            newLeft = newRight - view.getWidth();
        }

        if (newTop < -edgeMargin) {
            newTop = -edgeMargin;
            newBottom = newTop + view.getHeight();
        }

        if (newBottom > screenHeight + edgeMargin) {
            newBottom = screenHeight + edgeMargin;
            newTop = newBottom - view.getHeight();
        }

        view.layout(newLeft, newTop, newRight, newBottom);

    }

    /**
     * Moves the top edge by dy, no higher than -edgeMargin, and keeps the height at least 200 + 2
     * * edgeMargin = 280 px. Example: bottom 500 and new top 300 gives 500 - 300 - 80 = 120 < 200,
     * so top becomes 220.
     */
    private void adjustTop(View view, int dy) {
        top += dy;
        if (top < -edgeMargin) {
            top = -edgeMargin;
        }
        if (bottom - top - edgeMargin * 2 < 200) {
            top = bottom - edgeMargin * 2 - 200;
        }
    }

    //回调接口
    public interface DragListener {
        void onDragBegin();
    }

    /**
     * Width of the grab band along each edge for getTouchRegion; it is also how far the frame may
     * pass the screen and part of the minimum size.
     */
    private int edgeMargin = 40;

    /**
     * x and y are local to the view, so width minus x is the distance to the right edge. Corners
     * are tested first, so a touch within edgeMargin of two edges resizes both. Example: a
     * 280-wide view touched at x 260, y 10 gives 20 < 40 and 10 < 40, so RIGHT_TOP; a touch far
     * from every edge gives MOVE.
     */
    private int getTouchRegion(View view, int x, int y) {

        int viewL = view.getLeft();
        int viewR = view.getRight();
        int viewB = view.getBottom();
        int viewT = view.getTop();
        if (x < edgeMargin && y < edgeMargin) {
            return LEFT_TOP;
        }

        if (y < edgeMargin && viewR - viewL - x < edgeMargin) {
            return RIGHT_TOP;
        }

        if (x < edgeMargin && viewB - viewT - y < edgeMargin) {
            return LEFT_BOTTOM;
        }

        if (viewR - viewL - x < edgeMargin && viewB - viewT - y < edgeMargin) {
            return RIGHT_BOTTOM;
        }

        if (x < edgeMargin) {
            return LEFT;
        }

        if (y < edgeMargin) {
            return TOP;
        }

        if (viewR - viewL - x < edgeMargin) {
            return RIGHT;
        }

        if (viewB - viewT - y < edgeMargin) {
            return BOTTOM;
        }

        return MOVE;

    }

    /**
     * Writes the size taken from the edges into both the layout params and the width/height
     * fields; the fields must change too, or onDraw would put the old size back.
     */
    private void applySize(View view) {
        layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = right - left;
        layoutParams.height = bottom - top;
        setHeights(bottom - top);
        setWidths(right - left);
        view.setLayoutParams(layoutParams);
        requestLayout();
        invalidate();

    }

    /**
     * Same as adjustTop along x: left stops at -edgeMargin and is pulled back so the width stays
     * at least 280 px.
     */
    private void adjustLeft(View view, int dx) {
        left += dx;
        if (left < -edgeMargin) {
            left = -edgeMargin;
        }
        if (right - left - edgeMargin * 2 < 200) {
            left = right - edgeMargin * 2 - 200;
        }

    }

    /**
     * Moves the bottom edge by dy, capped at screenHeight + edgeMargin; when the height would drop
     * under 280 px, bottom is pushed down instead of top moving.
     */
    private void adjustBottom(View view, int dy) {
        bottom += dy;
        if (bottom > screenHeight + edgeMargin) {
            bottom = screenHeight + edgeMargin;
        }
        if (bottom - top - edgeMargin * 2 < 200) {
            bottom = top + 200 + edgeMargin * 2;
        }

    }

    /**
     * ACTION_MOVE applies the delta for the current dragMode and ACTION_UP commits the gesture;
     * other actions are ignored.
     */
    private void handleAction(View view, MotionEvent event, int action) {
        switch (action) {

            case MotionEvent.ACTION_MOVE:

                // Raw screen coordinates are used because the view moves during the drag, which
                // would shift any coordinates local to it.
                int deltaX = (int) event.getRawX() - lastTouchX;
                int deltaY = (int) event.getRawY() - lastTouchY;

                switch (dragMode) {

                    case MOVE:
                        moveView(view, deltaX, deltaY);
                        break;

                    case TOP:
                        adjustTop(view, deltaY);
                        break;

                    case LEFT:
                        adjustLeft(view, deltaX);
                        break;

                    case BOTTOM:
                        adjustBottom(view, deltaY);
                        break;

                    case RIGHT:
                        adjustRight(view, deltaX);
                        break;

                    // Corner modes apply two edge adjustments with the same deltas.
                    case LEFT_TOP:
                        adjustLeft(view, deltaX);
                        adjustTop(view, deltaY);
                        break;

                    case LEFT_BOTTOM:
                        adjustLeft(view, deltaX);
                        adjustBottom(view, deltaY);
                        break;

                    case RIGHT_TOP:
                        adjustRight(view, deltaX);
                        adjustTop(view, deltaY);
                        break;

                    case RIGHT_BOTTOM:
                        adjustRight(view, deltaX);
                        adjustBottom(view, deltaY);
                        break;
                }

                // Resize modes lay the view out from the edited edges at once and then store the
                // size; MOVE already called layout in moveView.
                if (dragMode != MOVE) {
                    view.layout(left, top, right, bottom);
                    applySize(view);
                }

                // Margins are refreshed after every move event so a later layout pass does not
                // undo the change.
                updateMargins(view);

                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                lastWidth = right - left;
                lastHeight = bottom - top;

                if (dragMode == MOVE) {

                    // Margins are written again only when the finger moved more than 10 px from
                    // the down point on either axis.
                    if (Math.abs(lastTouchX - downX) > 10 || Math.abs(lastTouchY - downY) > 10) {
                        updateMargins(view);

                    }

                } else {

                    if (Math.abs(lastWidth - startWidth) > 5 || Math.abs(lastHeight - startHeight) > 5) {
                        applySize(view);
                    }

                }

                // Cleared so the next gesture must pick its region again on ACTION_DOWN.
                dragMode = NONE;
                break;

            default:
                break;
        }
    }

    /**
     * Mirror of adjustBottom along x: right is capped at screenWidth + edgeMargin, and pushed out
     * to keep the width at least 280 px.
     */
    private void adjustRight(View view, int dx) {
        right += dx;
        if (right > screenWidth + edgeMargin) {
            right = screenWidth + edgeMargin;
        }
        if (right - left - edgeMargin * 2 < 200) {
            right = left + edgeMargin * 2 + 200;
        }
    }

    /**
     * Copies width/height into the layout params on every draw, then draws the border inset on all
     * four sides; with width 500 the border spans x 20 to 480.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);

        clipRect.set(inset, inset, width - inset, height - inset);

        canvas.drawRect(clipRect, borderPaint);
        canvas.restore();
        if (isSelected()) {
            // Each corner gets two lines of cornerLength starting strokeWidth outside the border
            // corner; top-left starts at (17, 17) and runs to (17, 47) and (47, 17).
            canvas.drawLine(inset - strokeWidth, inset - strokeWidth, inset - strokeWidth, inset - strokeWidth + cornerLength, cornerPaint);
            canvas.drawLine(inset - strokeWidth, inset - strokeWidth, inset - strokeWidth + cornerLength, inset - strokeWidth, cornerPaint);

            // The right and bottom marks use getWidth()/getHeight(), the laid-out size, not the
            // width and height fields.
            canvas.drawLine(getWidth() - inset + strokeWidth, inset - strokeWidth, getWidth() - inset + strokeWidth, inset - strokeWidth + cornerLength, cornerPaint);
            canvas.drawLine(getWidth() - inset + strokeWidth, inset - strokeWidth, getWidth() - inset + strokeWidth - cornerLength, inset - strokeWidth, cornerPaint);

            canvas.drawLine(inset - strokeWidth, getHeight() - inset + strokeWidth, inset - strokeWidth, getHeight() - inset + strokeWidth - cornerLength, cornerPaint);
            canvas.drawLine(inset - strokeWidth, getHeight() - inset + strokeWidth, inset - strokeWidth + cornerLength, getHeight() - inset + strokeWidth, cornerPaint);

            canvas.drawLine(getWidth() - inset + strokeWidth, getHeight() - inset + strokeWidth, getWidth() - inset + strokeWidth, getHeight() - inset + strokeWidth - cornerLength, cornerPaint);
            canvas.drawLine(getWidth() - inset + strokeWidth, getHeight() - inset + strokeWidth, getWidth() - inset + strokeWidth - cornerLength, getHeight() - inset + strokeWidth, cornerPaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Asks the parent not to intercept the rest of this gesture, so a scrolling parent cannot
        // take over the drag.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if (dragListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            dragListener.onDragBegin();
        }
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            left = view.getLeft();
            right = view.getRight();
            top = view.getTop();
            bottom = view.getBottom();
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            lastTouchX = (int) event.getRawX();
            lastTouchY = (int) event.getRawY();
            startWidth = width;
            startHeight = height;
            // The region is picked from coordinates local to the view, unlike the raw ones used
            // for deltas.
            dragMode = getTouchRegion(view, (int) event.getX(), (int) event.getY());

        }
        handleAction(view, event, action);
        requestLayout();
        invalidate();
        // Returning true consumes the whole gesture, so this view gets the later MOVE and UP
        // events.
        return true;
    }


    public void setHeights(float height) {
        // Adds 0.5 before truncating, which rounds non-negative values to the nearest pixel: 199.6
        // becomes 200.
        this.height = (int) (height + 0.5f);
    }

    public void setWidths(float width) {
        this.width = (int) (width + 0.5f);
    }

    /**
     * Passing 0 as the anchor removes each listed rule, leaving the margins alone to place the
     * view.
     */
    public void clearRules(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.START_OF, 0);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
    }

    protected void loadScreenSize() {
        screenHeight = DragRectView.this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = DragRectView.this.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Takes a full size and subtracts inset from both the size and the right and bottom edges:
     * setSize(500, 300) gives width 480 and height 280. The edges are read again from the view on
     * the next ACTION_DOWN.
     */
    public void setSize(int l, int t) {
         LogUtils.debug("width " + l + " height" + t);
        width = l - inset;
        height = t - inset;
        right = l - inset;
        bottom = t - inset;
        invalidate();

    }

    // Touch regions of the frame
    private static final int LEFT = 34;
    private static final int RIGHT = 36;

    private static final int TOP = 33;

    private static final int BOTTOM = 35;

    private static final int MOVE = 37;

    /**
     * NONE marks the idle state between gestures; the other codes only need to be distinct for the
     * switch in handleAction.
     */
    private static final int NONE = 0;

    private static final int LEFT_TOP = 23;

    private static final int RIGHT_TOP = 24;

    private static final int LEFT_BOTTOM = 25;

    private static final int RIGHT_BOTTOM = 32;

}
