/*
 * Spaces RecyclerView items by filling each child's offset rect. Grids share the gap along the
 * span axis so every cell gets the same total inset and the gaps between cells match the outer
 * edges. Other linear layouts give every item its side gaps plus a leading gap, and the last item
 * also a trailing one. Layout managers of neither kind get no offsets.
 */
package com.yy.base.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        int position = parent.getChildAdapterPosition(view);
        // Holds the last adapter position, not the count, so position == itemCount picks the final
        // item.
        int itemCount = layoutManager.getItemCount() - 1;

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets a top gap and only the last adds a bottom one, so each gap between
            // items is verticalSpacing, not double.
            if (position == itemCount) {
                outRect.bottom = verticalSpacing;
            }

            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            // Same rule turned sideways: every item gets a left gap and only the last adds a right
            // one.
            if (position == itemCount) {
                outRect.right = horizontalSpacing;
            }

            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Grid is tested first because GridLayoutManager extends LinearLayoutManager; swapping the
        // checks would send grids down the linear path.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();
            int orientation = layoutManager.getOrientation();
            // The span group is the row (the column in horizontal grids), so only the first group
            // gets the leading edge gap.
            int spanGroupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);

            if (orientation == GridLayoutManager.VERTICAL) {
                if (spanGroupIndex == 0) {
                    outRect.top = verticalSpacing;
                }

                outRect.bottom = verticalSpacing;

                // An item spanning all columns takes the full gap on both sides.
                if (lp.getSpanSize() == spanCount) {
                    outRect.left = horizontalSpacing;
                    outRect.right = horizontalSpacing;
                } else {
                    // Each cell's left plus right equals h*(n+1)/n, keeping cells equal width.
                    // With 3 spans and h = 30: span 0 gets 30 and 10, span 1 gets 20 and 20, span
                    // 2 gets 10 and 30, so every gap between cells is 30, the same as the edges.
                    outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * horizontalSpacing);
                    outRect.right = (int) ((float) horizontalSpacing * (spanCount + 1) / (float) spanCount - outRect.left);
                }
            } else {
                if (spanGroupIndex == 0) {
                    outRect.left = horizontalSpacing;
                }

                outRect.right = horizontalSpacing;

                if (lp.getSpanSize() == spanCount) {
                    outRect.top = verticalSpacing;
                    outRect.bottom = verticalSpacing;
                } else {
                    // Same split as the vertical case, applied to top and bottom with
                    // verticalSpacing along the span axis.
                    outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * verticalSpacing);
                    outRect.bottom = (int) ((float) verticalSpacing * (spanCount + 1) / (float) spanCount - outRect.top);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            applyLinearOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing extra; spacing comes only from the offsets.
        super.onDraw(c, parent, state);
    }
}
