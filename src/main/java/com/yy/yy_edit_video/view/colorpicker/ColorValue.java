/*
 * Holds one int color value, fixed at construction and readable through getColorValue.
 */
package com.yy.yy_edit_video.view.colorpicker;

public class ColorValue {

    private int colorValue;

    public ColorValue(int color) {
        colorValue = color;
    }

    public int getColorValue() {
        return colorValue;
    }
}
