/*
 * Shows preview frames that arrive one at a time. addItem appends a FrameEntry and reports that
 * single insertion to the RecyclerView. onCreateViewHolder inflates the preview item and sets the
 * image width once in the holder. onBindViewHolder then loads each entry's image with Glide into
 * that sized view.
 */
package com.yy.yy_edit_video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.model.FrameEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows FrameEntry images in a list, with every image forced to the width given to the
 * constructor.
 */
public class PreviewAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FrameEntry> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Width in pixels that every holder's image receives; it is read only when a holder is
     * created.
     */
    private int imageSize;

    public PreviewAdapter(Context context, int size) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageSize = size;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Glide.with(context).load(items.get(position).image)
                .into(imageViewHolder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(LayoutRes.previewItem, parent, false));
    }

    private final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.previewImage);
            // The cast requires the image's parent in the preview item layout to be a
            // LinearLayout. The width is set once per holder, so recycled holders keep it without
            // any rebinding work.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
            lp.width = imageSize;
            image.setLayoutParams(lp);
        }
    }

    public void addItem(FrameEntry entry) {
        // The old size is the index the new entry lands at. For example, with 3 items the entry
        // goes to index 3, and only that position is reported as inserted, so existing rows are
        // not rebound.
        int lastIndex = items.size();
        items.add(entry);
        notifyItemInserted(lastIndex);
    }
}
