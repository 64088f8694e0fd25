/*
 * Shows a list of image resource ids through Glide and marks one row as selected.
 * setSelectedPosition stores the index and redraws every row, and convert hides the check mark on
 * each row whose layout position differs from it.
 */
package com.zalratec.fun_puzzle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalratec.fun_puzzle.ViewIds;

public class SelectableImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;
    public SelectableImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        Glide.with(holder.itemView).load(item).into((ImageView) holder.getView(ViewIds.itemImage));
        // selectedPosition starts at 0, so the first row shows its check mark until another
        // position is set.
        holder.setGone(ViewIds.checkMark, holder.getLayoutPosition() != selectedPosition);
    }
}
