package com.zalratec.magic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.activity.MainActivity;

/**
 * Abstract base holding views for the main layout; MainBindingImpl fills them and wires clicks.
 * Every field is final and set once in the constructor.
 */
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final View fourIView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final View oneIView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View threeIView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View twoIView;

  /**
   * Set by the subclass's setMainData; null means no click listener is attached.
   */
  protected MainActivity.TabClickListener mainData;

  /**
   * Argument order must match the index casts in MainBindingImpl's constructor, not field
   * declaration order.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fourIView, ImageView headerImage, View oneIView, ImageView arrowImage,
      ImageView closeImage, ImageView backImage, ImageView menuImage, ImageView logoImage,
      View threeIView, TextView titleView, View twoIView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourIView = fourIView;
    this.headerImage = headerImage;
    this.oneIView = oneIView;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.backImage = backImage;
    this.menuImage = menuImage;
    this.logoImage = logoImage;
    this.threeIView = threeIView;
    this.titleView = titleView;
    this.twoIView = twoIView;
  }

  public abstract void setMainData(@Nullable MainActivity.TabClickListener mainData);
}
