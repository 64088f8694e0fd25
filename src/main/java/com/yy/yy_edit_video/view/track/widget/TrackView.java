/*
 * A thumbnail track strip: a ViewGroup that hosts a horizontal RecyclerView fed bitmaps through a
 * TrackAdapter, with one text label per track drawn over its top-left corner. Every constructor
 * sets the same defaults and then calls initViews, so the list and adapter exist before any public
 * setter touches them. setBitmapList, setScale and addTrack update state and request a new layout.
 * onMeasure settles the view's width, and onLayout then places the list and the labels. Tracks and
 * labels share TreeMaps keyed by track id, so labels are laid out in ascending id order.
 */
package com.yy.yy_edit_video.view.track.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.yy_edit_video.utils.ScreenUtil;
import com.yy.yy_edit_video.view.timeline.model.TrackItem;
import com.yy.yy_edit_video.view.timeline.model.TrackScale;
import com.yy.yy_edit_video.view.timeline.adapter.TrackAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TrackView extends ViewGroup {
    /**
     * Keyed by track id, so each id holds at most one track, and trackLabels holds a matching
     * label under the same key.
     */
    private Map<Integer, TrackItem> tracks = new TreeMap<>();
    private Map<Integer, TextView> trackLabels = new TreeMap<>();
    private RecyclerView recyclerView;
    private TrackAdapter adapter;
    private TrackScale scale;
    /**
     * Zero means the width is not yet known. Once onMeasure sets a positive value, it is kept for
     * every later measure pass.
     */
    private int width;
    private int defaultColor;
    private int highlightColor;

    public TrackView(Context context) {
        super(context);
        this.scale = new TrackScale(1, 1);
        this.width = 0;
        this.defaultColor = Color.DKGRAY;
        this.highlightColor = Color.BLACK;
        this.initViews(context);
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scale = new TrackScale(1, 1);
        this.width = 0;
        this.defaultColor = Color.DKGRAY;
        this.highlightColor = Color.BLACK;
        this.initViews(context);
    }

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scale = new TrackScale(1, 1);
        this.width = 0;
        this.defaultColor = Color.DKGRAY;
        this.highlightColor = Color.BLACK;
        this.initViews(context);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at density 2.0 a value of 28 becomes 56 pixels.
     * Without a context, the system display metrics are used instead.
     */
    private float toPixels(int unit, float value) {
        Resources resources = this.getContext() == null ? Resources.getSystem() : this.getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, displayMetrics);
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so a child fills the width and sizes its own
     * height.
     */
    private ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(-1, -2);
    }

    private void initViews(Context context) {
        this.setClipToPadding(false);
        this.recyclerView = new RecyclerView(context);
        // Orientation 0 is horizontal and not reversed, so thumbnails run left to right.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        this.adapter = new TrackAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // The 28dp top padding leaves room for the track labels, and 9dp is kept below the
        // thumbnails.
        this.recyclerView.setPadding(0, (int) this.toPixels(1, 28.0F), 0, (int) this.toPixels(1, 9.0F));
        this.addView(this.recyclerView, this.createLayoutParams());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lw = this.getMeasuredWidth();
        int lh = this.recyclerView.getMeasuredHeight();
        // The width is forced to exactly this view's measured width and the height to the list's
        // own, so the list spans the whole track area.
        this.recyclerView.measure(MeasureSpec.makeMeasureSpec(lw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lh, MeasureSpec.EXACTLY));
        this.recyclerView.layout(0, 0, lw, lh);
        // Each label sits at its own size above the first thumbnail, in the list's top padding.
        for (TextView tv : this.trackLabels.values()) {
            tv.layout(this.getPaddingLeft(), 0, this.getPaddingLeft() + tv.getMeasuredWidth(), tv.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int ww = MeasureSpec.getSize(widthMeasureSpec);
        int hh = MeasureSpec.getSize(heightMeasureSpec);
        // This gives the list and every label the measured sizes that onLayout reads.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (this.width <= 0) {
            this.width = ww;
        }

        // Fall back to the screen width when no width is available from the spec
        if (this.width == 0) {
            this.width = ScreenUtil.getScreenWidth(this.getContext());
        }

        // Horizontal padding is added around the content width, so a width of 1080 with 16 on each
        // side measures 1112. The height is the spec's size whatever its mode.
        this.setMeasuredDimension(this.width + this.getPaddingLeft() + this.getPaddingRight(), hh);
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        this.adapter.setBitmaps(bitmaps);
        this.requestLayout();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Horizontal padding is forwarded to the list; its own vertical padding is kept
        this.recyclerView.setPadding(left, this.recyclerView.getPaddingTop(), right, this.recyclerView.getPaddingBottom());
    }

    public void setScale(TrackScale scale) {
        // The values are copied into this view's own TrackScale, so the caller's object is not
        // held.
        this.scale.setNumerator(scale.getNumerator());
        this.scale.setDenominator(scale.getDenominator());
        this.requestLayout();
    }

    public void addTrack(TrackItem track) {
        // A repeated id is ignored, so the first track and its label are kept.
        if (!this.tracks.containsKey(track.getId())) {
            this.tracks.put(track.getId(), track);
            this.trackLabels.put(track.getId(), new TextView(this.getContext()));
            TextView tv = this.trackLabels.get(track.getId());
            tv.setTextSize(14.0F);
            // The text is white. Types other than 0 and 1 get a red background.
            tv.setTextColor(Color.WHITE);
            int type = track.getType();
            String trackName;
            // Types 0 and 1 get a blank label, and any other type is labelled as unknown.
            switch(type) {
                case 0:
                case 1:
                    trackName = "";
                    break;
                default:
                    trackName = "Unknown Track";
            }

            tv.setText(trackName);
            type = track.getType();
            switch(type) {
                case 0:
                    tv.setBackgroundColor(this.defaultColor);
                    break;
                case 1:
                    tv.setBackgroundColor(this.highlightColor);
                    break;
                default:
                    tv.setBackgroundColor(Color.RED);
            }

            // The label gets 4dp of vertical and 10dp of horizontal padding, converted to pixels
            // for the current density.
            int paddingVertical = (int) this.toPixels(1, 4.0F);
            int paddingHorizontal = (int)this.toPixels(1, 10.0F);
            tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            // Labels are added after the list, so they are drawn on top of the thumbnails.
            this.addView(tv, this.createLayoutParams());
            this.requestLayout();
        }
    }
}
