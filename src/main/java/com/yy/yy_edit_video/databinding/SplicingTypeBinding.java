/*
 * Abstract binding base for the splicing-type selection screen. It holds three option layouts and
 * one icon view, and a generated subclass supplies the ScreenShotClickHandler-style
 * TypeSelectClickHandler through setActivity.
 */
package com.yy.yy_edit_video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.activity.SplicingTypeSelectActivity;

public abstract class SplicingTypeBinding extends ViewDataBinding {

    // variables
    protected SplicingTypeSelectActivity.TypeSelectClickHandler activity;

    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ImageView iconView;
    public final LinearLayout thirdLayout;

    /**
     * Views are stored in the same order as the parameters; _localFieldCount is passed unchanged
     * to ViewDataBinding.
     */
    protected SplicingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout firstLayout, LinearLayout secondLayout, ImageView iconView,
                                  LinearLayout thirdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.iconView = iconView;
        this.thirdLayout = thirdLayout;
    }

    /**
     * Implemented by the generated subclass; the base only declares the protected activity field
     * the handler can be kept in.
     */
    public abstract void setActivity(SplicingTypeSelectActivity.TypeSelectClickHandler activity);

}
