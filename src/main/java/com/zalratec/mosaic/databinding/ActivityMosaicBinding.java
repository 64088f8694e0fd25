/*
 * Exposes the mosaic screen's views to callers as public final fields, filled once by the subclass
 * constructor. It also declares the click listener variable, which only the subclass's setter
 * writes and its binding pass reads.
 */
package com.zalratec.mosaic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.mosaic.activity.MosaicActivity;
import com.zalratec.mosaic.view.MosaicPainter;

/**
 * Binding of activity_mosaic: the views the activity reaches and its click listener variable.
 */
public abstract class ActivityMosaicBinding extends ViewDataBinding {
    public final RecyclerView blockList;
    public final View modeOneIndicator;
    public final View modeTwoIndicator;
    public final MosaicPainter mosaicPainter;
    public final TextView redoButton;
    public final TextView saveButton;
    public final TextView undoButton;
    /**
     * Null until setClickListener runs; until then the six clickable views carry no listener.
     */
    protected MosaicActivity.ClickListener mClickListener;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields it watches; the subclass
     * passes 0.
     */
    protected ActivityMosaicBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView blockList, View modeOneIndicator, View modeTwoIndicator,
            MosaicPainter mosaicPainter, TextView redoButton, TextView saveButton, TextView undoButton) {
        super(bindingComponent, root, localFieldCount);
        this.blockList = blockList;
        this.modeOneIndicator = modeOneIndicator;
        this.modeTwoIndicator = modeTwoIndicator;
        this.mosaicPainter = mosaicPainter;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.undoButton = undoButton;
    }

    public abstract void setClickListener(MosaicActivity.ClickListener clickListener);
}
