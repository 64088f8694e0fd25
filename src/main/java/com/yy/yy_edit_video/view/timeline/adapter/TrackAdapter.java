/*
 * Shows one fixed-height image per bitmap in a list. Each item is measured at the width it is
 * offered divided by the item count, so all thumbnails together fill the list's width.
 */
package com.yy.yy_edit_video.view.timeline.adapter;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The track's thumbnails in a row; they share the list's width equally.
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ThumbnailHolder> {
    /**
     * setBitmaps copies the elements into this list, so later changes to the caller's list have no
     * effect here.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item width is given by the list and divided by the item count; with a 1080 px list
        // and 6 bitmaps each item is 180 px wide.
        ImageView image = new ImageView(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Math.max(1, ...) avoids dividing by zero while the list is empty.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec) / Math.max(1, getItemCount()),
                        getMeasuredHeight());
            }
        };
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 48 dp turned into pixels for the current screen density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                parent.getResources().getDisplayMetrics());
        // MATCH_PARENT makes the width spec carry the list's full width, which the item then
        // divides among all items.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new ThumbnailHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        ThumbnailHolder(ImageView view) {
            super(view);
        }
    }
}
