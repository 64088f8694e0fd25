package com.zalratec.mosaic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The mosaic texture icons: each item is a drawable id shown in the item layout's ImageView; the
 * selected one is marked through the view's selected state.
 */
public class BlockAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at 0, so the first icon shows as selected until another position is set.
     */
    private int selectedPosition;

    public BlockAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh, so both the previously selected and the newly selected items redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer resId) {
        // The item layout's root view has to be the ImageView itself, or this cast fails.
        ImageView icon = (ImageView) holder.itemView;
        icon.setImageResource(resId);
        icon.setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
