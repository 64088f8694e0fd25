package com.yy.yy_edit_video.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.yy_edit_video.activity.TrimVideoActivity;

/**
 * Binding base for the trim screen. It exposes the views the activity drives directly.
 */
public abstract class TrimVideoBinding extends ViewDataBinding {

    // variables
    protected TrimVideoActivity.TrimVideoClickHandler activity;

    /**
     * The constructor also receives bottom, layout and cutting-text views, but only these six are
     * kept as fields.
     */
    public final SurfaceView surfaceView;
    public final LinearLayout controlLayout;
    public final RelativeLayout playerLayout;
    public final ImageView thumbnailView;
    public final TextView timeText;
    public final RecyclerView frameRecycler;


    protected TrimVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               SurfaceView surfaceView, LinearLayout controlLayout, LinearLayout bottomLayout,
                               RelativeLayout playerLayout, RelativeLayout layout, ImageView thumbnailView,
                               TextView timeText, TextView cuttingText, RecyclerView frameRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
        this.controlLayout = controlLayout;
        this.playerLayout = playerLayout;
        this.thumbnailView = thumbnailView;
        this.timeText = timeText;
        this.frameRecycler = frameRecycler;
    }

    /**
     * Subclasses store the handler in activity and rebind so the layout's click expressions can
     * reach it.
     */
    public abstract void setActivity(TrimVideoActivity.TrimVideoClickHandler activity);

}
