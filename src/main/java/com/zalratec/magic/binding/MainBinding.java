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
  public final ImageView cropImage;

  @NonNull
  public final View oneIView;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final ImageView waterImage;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final ImageView mineImage;

  @NonNull
  public final ImageView splicingImage;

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
      View fourIView, ImageView cropImage, View oneIView, ImageView rotateImage,
      ImageView waterImage, ImageView screenshotImage, ImageView mineImage, ImageView splicingImage,
      View threeIView, TextView titleView, View twoIView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fourIView = fourIView;
    this.cropImage = cropImage;
    this.oneIView = oneIView;
    this.rotateImage = rotateImage;
    this.waterImage = waterImage;
    this.screenshotImage = screenshotImage;
    this.mineImage = mineImage;
    this.splicingImage = splicingImage;
    this.threeIView = threeIView;
    this.titleView = titleView;
    this.twoIView = twoIView;
  }

  public abstract void setMainData(@Nullable MainActivity.TabClickListener mainData);
}
