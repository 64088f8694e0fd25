package com.yy.yy_edit_video.view.textstickerview;

import android.graphics.RectF;

public class RectFTransforms {
    // Scales the rect about its own center.
    public static void scale(RectF rectF, float scale) {
        // Despite the names, these are the current width and height.
        float deltaWidth = rectF.width();
        float deltaHeight = rectF.height();

        float newWidth = deltaWidth * scale;
        float newHeight = deltaHeight * scale;
        // Half the growth goes to each side, keeping the center: width 10 at scale 2 moves left
        // and right out by 5.
        float deltaW = (newWidth - deltaWidth) / 2f;
        float deltaH = (newHeight - deltaHeight) / 2f;

        rectF.left = rectF.left - deltaW;
        rectF.top = rectF.top - deltaH;
        rectF.right = rectF.right + deltaW;
        rectF.bottom = rectF.bottom + deltaH;
    }

    // Moves the rect so its center is rotated around (cx, cy) by the given degrees; its size is kept.
    public static void rotate(RectF rectF, float cx, float cy, float degree) {
        float A = rectF.centerX();
        float B = rectF.centerY();
        float sin = (float) Math.sin(Math.toRadians(degree));
        float cos = (float) Math.cos(Math.toRadians(degree));
        float dx = A - cx;
        float dy = B - cy;

        // Standard 2D rotation of the offset (dx, dy); positive degrees turn clockwise on screen,
        // where y points down.
        float x = cx + cos * dx - sin * dy;
        float y = cy + sin * dx + cos * dy;
        rectF.offset(x - A, y - B);
    }
}
