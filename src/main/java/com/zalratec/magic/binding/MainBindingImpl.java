/*
 * Connects the home layout to a MainActivity.TabClickListener. setMainData stores the listener and
 * flags the binding; the deferred executeBindings wraps it in one reusable MainClickHandler and
 * attaches that wrapper to all six tool images. The dirty mask uses bit 0 for a new listener and
 * bit 1 for a full rebind, and it is read and cleared under the binding's lock.
 */
package com.zalratec.magic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.R;
import com.zalratec.magic.activity.MainActivity;

public class MainBindingImpl extends MainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Stays at -1L only until the constructor's invalidateAll sets it to 0x2.
   */
  private long dirtyFlags = -1L;

  private MainClickHandler clickHandler;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: 0 to 6 are found by layout tags, and 7 to 11 by the view ids listed in the
    // static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[11]
        , (ImageView) bindings[2]
        , (View) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (View) bindings[10]
        , (TextView) bindings[7]
        , (View) bindings[9]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the tag-found views get setTag(null); the title and the four id-found views are left as
    // they are.
    this.rootLayout.setTag(null);
    this.cropImage.setTag(null);
    this.rotateImage.setTag(null);
    this.waterImage.setTag(null);
    this.screenshotImage.setTag(null);
    this.mineImage.setTag(null);
    this.splicingImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 3 is the property id that the setter notifies.
    if (variableId == 3) {
      setMainData((MainActivity.TabClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setMainData(@Nullable MainActivity.TabClickListener mainData) {
    this.mainData = mainData;
    synchronized(this) {
      // Bit 0 marks a listener change; the views are updated only on the rebind requested below.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the mask together under the lock keeps a setMainData that runs during
      // this pass for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainClickHandler mainDataHandleClickAndroidViewViewOnClickListener = null;
    MainActivity.TabClickListener mainData = this.mainData;

    // Example: after construction the mask is 0x2 and mainData is null, so the six images get a
    // null listener. A later setMainData makes the mask 0x1, and the next pass attaches the
    // wrapper.
    if ((dirtyFlags & 0x3L) != 0) {



      if (mainData != null) {
        // read mainData::onClick
        if (clickHandler == null) {
          clickHandler = new MainClickHandler();
        }
        mainDataHandleClickAndroidViewViewOnClickListener = clickHandler.setMainData(mainData);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // One wrapper serves all six images, so TabClickListener.onClick receives the tapped view
      // and has to tell them apart.
      this.rotateImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
      this.screenshotImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
      this.waterImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
      this.cropImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
      this.splicingImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
      this.mineImage.setOnClickListener(mainDataHandleClickAndroidViewViewOnClickListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public static class MainClickHandler implements View.OnClickListener {
    private MainActivity.TabClickListener mainData;

    @Override
    public void onClick(View view) {
      // mainData is non-null whenever this wrapper is attached, because executeBindings only calls
      // setMainData with a listener.
      mainData.onClick(view);
    }

    public MainClickHandler setMainData(MainActivity.TabClickListener mainData) {
      this.mainData = mainData;
      return (mainData == null) ? null : this;
    }
  }
  static {
    sIncludes = null;
    // Maps each id to its slot in the array that mapBindings fills; the constructor's casts rely
    // on these numbers, for example title at slot 7 becoming the TextView argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.oneI, 8);
    sViewsWithIds.put(R.id.twoI, 9);
    sViewsWithIds.put(R.id.threeI, 10);
    sViewsWithIds.put(R.id.fourI, 11);
  }
}
