/*
 * Keeps the screenshot screen's view references final from construction onward and leaves
 * setActivity to a generated subclass.
 */
package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.activity.ScreenShotActivity;

/**
 * Binding base for the screenshot screen: a VideoView source, the exit button, the screenshot
 * button and the included track layout.
 */
public abstract class ScreenShotBinding extends ViewDataBinding {

    // variables
    protected ScreenShotActivity.ScreenShotClickHandler activity;

    public final ImageView exitView;
    public final TextView nextText;
    public final TrackLayoutBindingBase trackLayout;
    public final VideoView videoView;

    /**
     * Each argument is stored as given, and _localFieldCount goes straight to ViewDataBinding.
     */
    protected ScreenShotBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView exitView, TextView nextText, TrackLayoutBindingBase trackLayout,
                                VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitView = exitView;
        this.nextText = nextText;
        this.trackLayout = trackLayout;
        this.videoView = videoView;
    }

    /**
     * The subclass receives the ScreenShotClickHandler here; the protected activity field is
     * available to hold it.
     */
    public abstract void setActivity(ScreenShotActivity.ScreenShotClickHandler activity);

}
