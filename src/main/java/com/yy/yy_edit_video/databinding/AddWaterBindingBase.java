/*
 * Abstract data-binding base that holds typed references to one layout's views in public final
 * fields: five text views, four image views, an EditText, a RecyclerView, two FrameLayout
 * containers, two divider views, a MyVideoPlayer and the binding of an included track layout. A
 * concrete subclass passes in the views it has located, and the protected constructor copies them
 * into these fields, which screen code then reads directly. The click handler lives in the
 * protected presenter field, and the subclass must implement setPresenter.
 */
package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.base.view.MyVideoPlayer;
import com.yy.yy_edit_video.activity.AddWaterActivity;

public abstract class AddWaterBindingBase extends ViewDataBinding{

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView hintText;
    /**
     * Protected so the subclass's setPresenter can store the handler; this constructor never
     * assigns it, so it starts out null.
     */
    protected AddWaterActivity.ClickHandler presenter;


    /**
     * Views are passed by position. The list holds five ImageViews and five TextViews in an order
     * unlike the field order, so swapping two parameters of the same type still compiles but binds
     * the wrong view.
     */
    protected AddWaterBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
                                  int localFieldCount,
                                  @NonNull ImageView backgroundImage,
                                  @NonNull TextView confirmText,
                                  @NonNull ImageView iconImage,
                                  @NonNull View listDivider,
                                  @NonNull RecyclerView itemList,
                                  @NonNull TextView counterText,
                                  @NonNull EditText inputText,
                                  @NonNull FrameLayout videoContainer,
                                  @NonNull FrameLayout waterContainer,
                                  @NonNull ImageView closeButton,
                                  @NonNull View inputDivider,
                                  @NonNull TextView hintText,
                                  @NonNull ImageView previewImage,
                                    @NonNull TextView titleText,
                                  @NonNull MyVideoPlayer videoPlayer,
                                  @NonNull ImageView shadowImage,
                                  @NonNull TextView tipText,
                                  @NonNull TrackLayoutBindingBase trackLayout
                                 ) {
        // localFieldCount tells ViewDataBinding how many observable fields this layout tracks.
        super(_bindingComponent, _root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.listDivider = listDivider;
        this.itemList = itemList;
        this.confirmText = confirmText;
        this.inputText = inputText;
        this.videoContainer = videoContainer;
        this.waterContainer = waterContainer;
        this.closeButton = closeButton;
        this.inputDivider = inputDivider;
        this.hintText = hintText;
        this.previewImage = previewImage;
        this.counterText = counterText;
        this.videoPlayer = videoPlayer;
        this.shadowImage = shadowImage;
        this.tipText = tipText;
        this.trackLayout = trackLayout;
    }

    public abstract void setPresenter(
            @Nullable AddWaterActivity.ClickHandler Presenter);

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MyVideoPlayer videoPlayer;

    @NonNull
    public final EditText inputText;
    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final View listDivider;

    @NonNull
    public final FrameLayout waterContainer;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final ImageView shadowImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView previewImage;
    /**
     * Binding of the included track layout; its views are reached through this object rather than
     * as fields of this class.
     */
    @NonNull
    public final TrackLayoutBindingBase trackLayout;
}
