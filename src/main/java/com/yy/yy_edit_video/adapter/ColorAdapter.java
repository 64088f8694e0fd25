/*
 * Binds each ColorValue to one color-item row by painting the row's ColorPanelView with the item's
 * color and giving every row the same fixed border color.
 */
package com.yy.yy_edit_video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.view.colorpicker.ColorPanelView;
import com.yy.yy_edit_video.view.colorpicker.ColorValue;

public class ColorAdapter extends BaseQuickAdapter<ColorValue, BaseViewHolder> {
    public ColorAdapter() {
        super(LayoutRes.colorItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorValue item) {
        ColorPanelView colorPanelView = helper.findView(ViewIds.colorPanel);
        colorPanelView.setInnerColor(item.getColorValue());
        // The border color is one constant for every row, so rows differ only in their inner
        // color.
        colorPanelView.setBorderColor(0xFF48E1CB);
    }
}
