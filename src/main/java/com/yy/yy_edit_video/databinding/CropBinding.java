package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalratec.base.view.MyVideoPlayer;
import com.yy.yy_edit_video.activity.CropActivity;
import com.yy.yy_edit_video.view.DragRectView;

/**
 * Binding base for the crop screen: the drag rectangle, its four edge handles, the player and the
 * included track layout.
 */
public abstract class CropBinding extends ViewDataBinding {

    // variables
    protected CropActivity.CropClickListener activity;

    public final ImageView confirmView;
    public final TextView cropTitle;
    public final TrackLayoutBindingBase trackLayout;
    /**
     * The four handle images are separate views, so keeping them placed on the rectangle's edges
     * is up to the code that moves cropRect.
     */
    public final DragRectView cropRect;
    public final RelativeLayout cropLayout;
    public final ImageView leftHandle;
    public final ImageView topHandle;
    public final ImageView rightHandle;
    public final ImageView bottomHandle;
    public final ImageView playIcon;
    /**
     * The video player sits in the same layout as the crop rectangle.
     */
    public final MyVideoPlayer videoPlayer;

    protected CropBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView confirmView,
                          TextView cropTitle, TrackLayoutBindingBase trackLayout, DragRectView cropRect,
                          RelativeLayout cropLayout, ImageView leftHandle, ImageView topHandle, ImageView rightHandle,
                          ImageView bottomHandle, ImageView playIcon, MyVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.cropTitle = cropTitle;
        this.trackLayout = trackLayout;
        this.cropRect = cropRect;
        this.cropLayout = cropLayout;
        this.leftHandle = leftHandle;
        this.topHandle = topHandle;
        this.rightHandle = rightHandle;
        this.bottomHandle = bottomHandle;
        this.playIcon = playIcon;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Subclasses store the click listener in activity and rebind so the layout expressions use it.
     */
    public abstract void setActivity(CropActivity.CropClickListener activity);

}
