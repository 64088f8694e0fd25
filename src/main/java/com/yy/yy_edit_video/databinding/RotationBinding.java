/*
 * Abstract binding base for the rotation screen. It keeps final references to the exit view, the
 * two rotate layouts, the next text, the included track binding and the TextureView preview. A
 * generated subclass supplies these and implements setActivity for the RotationClickHandler.
 */
package com.yy.yy_edit_video.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.activity.RotationActivity;

public abstract class RotationBinding extends ViewDataBinding {

    // variables
    protected RotationActivity.RotationClickHandler activity;

    public final ImageView exitView;
    public final LinearLayout rotateLeftLayout;
    public final LinearLayout rotateRightLayout;
    public final TextView nextText;
    public final TrackLayoutBindingBase trackLayout;
    public final TextureView previewTexture;

    /**
     * The track binding parameter is named _trackLayoutBinding but is stored in trackLayout. Every
     * other parameter goes to the field of the same name.
     */
    protected RotationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView exitView,
                              LinearLayout rotateLeftLayout, LinearLayout rotateRightLayout, TextView nextText,
                              TrackLayoutBindingBase _trackLayoutBinding, TextureView previewTexture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitView = exitView;
        this.rotateLeftLayout = rotateLeftLayout;
        this.rotateRightLayout = rotateRightLayout;
        this.nextText = nextText;
        this.trackLayout = _trackLayoutBinding;
        this.previewTexture = previewTexture;
    }

    /**
     * Implemented by the generated subclass. The protected activity field is available to hold the
     * handler.
     */
    public abstract void setActivity(RotationActivity.RotationClickHandler activity);

}
