/*
 * Abstract data-binding base that holds typed references to a layout's back image, two text views,
 * two VideoViews and a ConstraintLayout container. A subclass fills these public final fields
 * through the protected constructor. The click handler sits in the protected presenter field, and
 * setPresenter is abstract, so the subclass stores the handler and schedules the rebind.
 */
package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.activity.SplicingVideoActivity;

public abstract class SplicingVideoBindingBase extends ViewDataBinding{
    @NonNull

    public final TextView modeText;

    public final VideoView firstVideo;

    public final ConstraintLayout containerLayout;



    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView startText;
    @NonNull
    public final VideoView secondVideo;

    /**
     * Not set by the constructor, so it stays null until a subclass's setPresenter runs.
     */
    protected SplicingVideoActivity.SplicingClickHandler presenter;


    /**
     * The parameter order differs from field order, so callers must pass views by position, as
     * SplicingVideoBindingImpl does.
     */
    protected SplicingVideoBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
                                       int localFieldCount,
                                       ImageView backImage,
                                       TextView startText, TextView modeText,
                                       VideoView firstVideo,
                                       VideoView secondVideo, ConstraintLayout containerLayout
                                      ) {
        // localFieldCount comes from the subclass, which passes 0 for this layout.
        super(_bindingComponent, _root, localFieldCount);
        this.modeText = modeText;
        this.firstVideo = firstVideo;
        this.backImage = backImage;
        this.startText = startText;
        this.secondVideo = secondVideo;
        this.containerLayout = containerLayout;

    }

    public abstract void setPresenter(
            @Nullable SplicingVideoActivity.SplicingClickHandler Presenter);
}
