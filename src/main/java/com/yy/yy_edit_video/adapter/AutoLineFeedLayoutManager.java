package com.yy.yy_edit_video.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc:顺序布局，自动换行,超出屏幕的生成新一行
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Children default to wrap_content in both directions, so each item is laid out at its own
     * measured size.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds all rows from the start, so existing views go to scrap first and are
        // then re-fetched by position.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int itemCount = getItemCount();
        int offsetX, offsetY;
        offsetX = offsetY = 0;
        int maxHeightItem = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childW = getDecoratedMeasuredWidth(child);
            int childH = getDecoratedMeasuredHeight(child);
            // offsetX becomes the child's right edge. A child fits on the current row only if that
            // edge stays within the width, or if it is the first child, which starts the first row
            // at the top even when it is wider than the width.
            offsetX += childW;
            if (offsetX <= width || i == 0) {
                layoutDecorated(child, offsetX - childW, offsetY, offsetX, offsetY + childH);
                maxHeightItem = Math.max(maxHeightItem, childH);
            } else {
                // When the row just finished recorded no height (its items have none), the child's
                // own height is used so the next row does not overlap it.
                if (maxHeightItem == 0) {
                    maxHeightItem = childH;
                }
                // The next row starts below the tallest item of the row just finished. For
                // example, rows of heights 40 and 60 put the new row at y=60.
                offsetY += maxHeightItem;
                layoutDecorated(child, 0, offsetY, childW, offsetY + childH);
                offsetX = childW;
                maxHeightItem = childH;
            }
        }
    }


}
