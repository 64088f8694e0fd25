/*
 * Abstract binding base for the trim-video screen. It keeps the surface, seek and player layouts,
 * the back and confirm controls and the frame list. A generated subclass supplies the
 * TrimVideoClickHandler through setActivity.
 */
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

public abstract class TrimVideoBinding extends ViewDataBinding {

    // variables
    protected TrimVideoActivity.TrimVideoClickHandler activity;

    /**
     * The constructor also receives the control layout, the range layout and the duration text,
     * but only these six are kept as fields.
     */
    public final SurfaceView surfaceView;
    public final LinearLayout seekLayout;
    public final RelativeLayout playerLayout;
    public final ImageView backView;
    public final TextView confirmText;
    public final RecyclerView frameRecycler;


    /**
     * controlLayout, rangeLayout and durationText are accepted here so the parameter order fits
     * the generated subclass, but they are dropped after the constructor returns.
     */
    protected TrimVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               SurfaceView surfaceView, LinearLayout seekLayout, LinearLayout controlLayout,
                               RelativeLayout playerLayout, RelativeLayout rangeLayout, ImageView backView,
                               TextView confirmText, TextView durationText, RecyclerView frameRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surfaceView = surfaceView;
        this.seekLayout = seekLayout;
        this.playerLayout = playerLayout;
        this.backView = backView;
        this.confirmText = confirmText;
        this.frameRecycler = frameRecycler;
    }

    /**
     * The handler arrives from the generated subclass; the protected activity field is available
     * to store it.
     */
    public abstract void setActivity(TrimVideoActivity.TrimVideoClickHandler activity);

}
