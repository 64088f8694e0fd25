/*
 * Holds final references to the crop screen's views, supplied once by a generated subclass through
 * the constructor. The subclass also implements setActivity, which has the protected activity
 * field available to store the click listener.
 */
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
 * Binding base for the crop screen: the drag rectangle, the five ratio icons, the player and the
 * included track layout.
 */
public abstract class CropBinding extends ViewDataBinding {

    // variables
    protected CropActivity.CropClickListener activity;

    public final ImageView confirmView;
    public final TextView cropTitle;
    /**
     * This is the included layout's own binding object, not a view; its views are reached through
     * it.
     */
    public final TrackLayoutBindingBase trackLayout;
    public final DragRectView cropRect;
    public final RelativeLayout cropLayout;
    public final ImageView ratioWide43Icon;
    public final ImageView ratioFreeIcon;
    public final ImageView ratioSquareIcon;
    public final ImageView ratio169Icon;
    public final ImageView ratio43Icon;
    public final MyVideoPlayer videoPlayer;

    /**
     * Each view parameter is stored in the field of the same name. _localFieldCount is passed to
     * ViewDataBinding, which uses it to size the tracking of observable fields.
     */
    protected CropBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView confirmView,
                          TextView cropTitle, TrackLayoutBindingBase trackLayout, DragRectView cropRect,
                          RelativeLayout cropLayout, ImageView ratioWide43Icon, ImageView ratioFreeIcon, ImageView ratioSquareIcon,
                          ImageView ratio169Icon, ImageView ratio43Icon, MyVideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.cropTitle = cropTitle;
        this.trackLayout = trackLayout;
        this.cropRect = cropRect;
        this.cropLayout = cropLayout;
        this.ratioWide43Icon = ratioWide43Icon;
        this.ratioFreeIcon = ratioFreeIcon;
        this.ratioSquareIcon = ratioSquareIcon;
        this.ratio169Icon = ratio169Icon;
        this.ratio43Icon = ratio43Icon;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Each generated implementation decides how the listener reaches the views; this base class
     * only declares the activity field to hold it.
     */
    public abstract void setActivity(CropActivity.CropClickListener activity);

}
