/*
 * Declares the data binding base for the mine screen. The constructor copies each view argument
 * into its matching final field once. The abstract setMineData, which accepts null, is where a
 * subclass takes the click handler that the protected mineData field can hold.
 */
package com.zalratec.magic.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.activity.MineActivity;

/**
 * Abstract base for the mine screen layout: the avatar, seven item rows, and the nickname and
 * version text views.
 */
public abstract class MineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout itemOneLayout;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final RelativeLayout itemTwoLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final RelativeLayout itemThreeLayout;

  @NonNull
  public final RelativeLayout itemFourLayout;

  @NonNull
  public final RelativeLayout itemFiveLayout;

  @NonNull
  public final RelativeLayout itemSixLayout;

  @NonNull
  public final RelativeLayout itemSevenLayout;

  /**
   * Not set by the constructor, so it stays null until a subclass assigns it.
   */
  protected MineActivity.MineClickHandler mineData;

  /**
   * The parameters interleave rows and text views (avatar, row one, nickname, row two, version,
   * then rows three to seven), so a caller passing views by position must follow this order, not a
   * grouping by type.
   */
  protected MineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, RelativeLayout itemOneLayout, TextView nickText,
      RelativeLayout itemTwoLayout, TextView versionText, RelativeLayout itemThreeLayout,
      RelativeLayout itemFourLayout, RelativeLayout itemFiveLayout, RelativeLayout itemSixLayout,
      RelativeLayout itemSevenLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.itemOneLayout = itemOneLayout;
    this.nickText = nickText;
    this.itemTwoLayout = itemTwoLayout;
    this.versionText = versionText;
    this.itemThreeLayout = itemThreeLayout;
    this.itemFourLayout = itemFourLayout;
    this.itemFiveLayout = itemFiveLayout;
    this.itemSixLayout = itemSixLayout;
    this.itemSevenLayout = itemSevenLayout;
  }

  public abstract void setMineData(@Nullable MineActivity.MineClickHandler mineData);
}
