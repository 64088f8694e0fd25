/*
 * Draws a color swatch: a rectangle filled with the inner color, framed by a border stroke only
 * while selected. Attributes supply both colors and the border width at construction,
 * onSizeChanged derives the rectangles from size and padding, and onDraw applies the current
 * values to its two paints. Setters only store a value and invalidate, so changes appear on the
 * next draw.
 */
package com.yy.yy_edit_video.view.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.yy.base.util.DisplayUtils;
import com.yy.yy_edit_video.AttrRes;

public class ColorPanelView extends View {
    /**
     * Stroke width in pixels; the default is 1dp converted for the screen density.
     */
    private float borderWidth;
    private int innerColor = 0xFFFFFFFF;
    private int borderColor = 0xFF6E6E6E;
    private Paint fillPaint;
    private Paint borderPaint;
    private Rect outerRect;
    private Rect innerRect;
    private boolean selected = false;

    /**
     * Without attributes, the colors and the border width take their defaults.
     */
    public ColorPanelView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ColorPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Spans the view minus its padding; for example, a 100x60 view with 10px padding on each side
     * gives (10, 10, 90, 50).
     */
    private void computeOuterRect(int w, int h) {
        outerRect = new Rect();
        outerRect.left = getPaddingLeft();
        outerRect.right = w - getPaddingRight();
        outerRect.top = getPaddingTop();
        outerRect.bottom = h - getPaddingBottom();
    }

    /**
     * Same bounds as outerRect, so the fill and the border share one edge.
     */
    private void computeInnerRect() {
        int left = outerRect.left,
                top = outerRect.top,
                bottom = outerRect.bottom,
                right = outerRect.right;
        innerRect = new Rect(left, top, right, bottom);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads this view's attributes against AttrRes.attrIds, falling back to the defaults given
        // in each getter call.
        final TypedArray array = context.obtainStyledAttributes(attrs, AttrRes.attrIds);
        innerColor = array.getColor(AttrRes.innerColor, 0xFFFFFFFF);
        borderColor = array.getColor(AttrRes.borderColor, 0xFF6E6E6E);
        borderWidth = array.getDimension(AttrRes.borderWidth, DisplayUtils.dp2px(context, 1.0F));

        // The TypedArray must be recycled once reading is done and not used afterwards.
        array.recycle();

        // Colors and stroke width are applied in onDraw, so only style and antialiasing are fixed
        // here.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getInnerColor() {
        return innerColor;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(innerColor);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // Uses innerRect from onSizeChanged, which layout runs before the first draw.
        canvas.drawRect(innerRect, fillPaint);

        if (selected) {
            // The stroke is centered on outerRect's edge, so half the border width falls into the
            // padding.
            canvas.drawRect(outerRect, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeOuterRect(w, h);
        computeInnerRect();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setInnerColor(int color) {
        innerColor = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean b) {
        // Kept only in this field; invalidate redraws so the border appears or disappears.
        selected = b;
        invalidate();
    }
}
