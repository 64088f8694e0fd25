/*
 * A check box that, when its gravity is exactly CENTER, shifts its left compound drawable so that
 * the drawable and the text are centred together. In every other case the drawable is placed at x
 * 0 before the normal draw.
 */
package com.zalratec.magic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class CenterCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public CenterCheckBox(Context context) {
        super(context);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable leftDrawable = getCompoundDrawables()[0];
        // Without a left compound drawable there is nothing to move.
        if (leftDrawable == null) {
            super.onDraw(canvas);
            return;
        }
        int gravity = getGravity();
        int left = 0;
        // Only an exact match counts: combined values such as CENTER_HORIZONTAL with TOP leave
        // left at 0.
        if (gravity == Gravity.CENTER) {//按钮为水平居中
            // For example, a 300-pixel-wide view with a 40-pixel drawable and 100 pixels of text
            // gives a body of 140, and (300 - 140) / 2 = 80.
            float bodyWidth = leftDrawable.getIntrinsicWidth() +
                    getPaint().measureText(getText().toString());
            left = (int) (getWidth() - bodyWidth) / 2;
        }
        // The bounds are set before the box is drawn, so this frame already shows them.
        leftDrawable.setBounds(left, 0, left + leftDrawable.getIntrinsicWidth(),
                leftDrawable.getIntrinsicHeight());
        super.onDraw(canvas);
    }
}
