/*
 * Abstract data-binding base that holds the track layout's frame, TrackContainer and duration
 * label as public final fields; bindings that include this layout reach its views through it.
 */
package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.view.track.widget.TrackContainer;

public abstract class TrackLayoutBindingBase extends ViewDataBinding{

    @NonNull
    public final TextView durationText;
    @NonNull
    public final FrameLayout trackFrame;

    @NonNull
    public final TrackContainer trackContainer;
    protected TrackLayoutBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
                                     int localFieldCount,
                                     FrameLayout trackFrame,
                                     TrackContainer trackContainer,
                                     TextView trackLabel
                                   ) {
        super(_bindingComponent, _root, localFieldCount);
        this.trackFrame = trackFrame;
        this.trackContainer = trackContainer;
        // The trackLabel parameter is stored as durationText, so callers pass the label third,
        // after the frame and the container.
        this.durationText = trackLabel;


    }

}
