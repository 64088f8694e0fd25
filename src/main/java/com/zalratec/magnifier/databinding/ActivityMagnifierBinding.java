/*
 * Abstract data-binding class for the magnifier screen. It exposes the back button, magnifier
 * view, save button and seek bar as final fields, and it declares the click handler variable whose
 * binding logic ActivityMagnifierBindingImpl supplies.
 */
package com.zalratec.magnifier.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalratec.magnifier.activity.MagnifierActivity;
import com.zalratec.magnifier.view.ImageMagnifier;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityMagnifierBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final ImageMagnifier magnifier;
  public final ImageView saveButton;
  public final BubbleSeekBar seekBar;
  /**
   * Written by the subclass's setHandler and read in executeBindings to attach the button click
   * listeners.
   */
  protected MagnifierActivity.ClickHandler handler;

  public abstract void setHandler(MagnifierActivity.ClickHandler handler);

  protected ActivityMagnifierBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView backButton, ImageMagnifier magnifier,
      ImageView saveButton, BubbleSeekBar seekBar) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.magnifier = magnifier;
    this.saveButton = saveButton;
    this.seekBar = seekBar;
  }
}
