/*
 * Declares a data binding base for a layout with one image view, which the constructor receives
 * but keeps nowhere.
 */
package com.zalratec.magic.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBinding extends ViewDataBinding {
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
