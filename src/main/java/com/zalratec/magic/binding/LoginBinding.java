/*
 * Declares the data binding base for the login screen. It exposes the login text, the agreement
 * text and the agreement check box as final views set once in the constructor. A subclass supplies
 * setLoginData, which accepts null.
 */
package com.zalratec.magic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.activity.LoginActivity;
import com.zalratec.magic.view.CenterCheckBox;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final CenterCheckBox agreeCheckBox;

  /**
   * Left null by the constructor; this class never writes it, so only a subclass can assign it.
   */
  protected LoginActivity.LoginClickHandler loginData;

  /**
   * The image view and linear layout arguments are accepted but not stored.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, TextView loginTv, TextView agreeTv,
      CenterCheckBox agreeCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginTv = loginTv;
    this.agreeTv = agreeTv;
    this.agreeCheckBox = agreeCheckBox;
  }

  public abstract void setLoginData(@Nullable LoginActivity.LoginClickHandler loginData);
}
