/*
 * Turns this module's five layout resource ids into their binding classes. getDataBinder looks the
 * id up in sLayoutIds, requires the root view's tag to match "layout/<name>_0", and builds the
 * matching Impl. getLayoutId goes from tag to id by rebuilding that tag from each resource's entry
 * name. collectDependencies lists the mappers of the other modules and libraries.
 */
package com.zalratec.magic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.base.BaseApplication;

import com.zalratec.magic.binding.FeedbackBindingImpl;
import com.zalratec.magic.binding.LoginBindingImpl;
import com.zalratec.magic.binding.MainBindingImpl;
import com.zalratec.magic.binding.MineBindingImpl;
import com.zalratec.magic.binding.WelcomeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these five.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMINE = 4;

  private static final int LAYOUT_ACTIVITYWELECOM = 5;

  private static final SparseIntArray sLayoutIds = new SparseIntArray(5);

  static {
    sLayoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    sLayoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    sLayoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    sLayoutIds.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    sLayoutIds.put(R.layout.activity_welecom, LAYOUT_ACTIVITYWELECOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = sLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked against its expected variant, so
        // it fails here and does not fall through to null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Only variant 0 is accepted. A different tag on a known layout throws instead of
          // returning null.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new MineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELECOM: {
          if ("layout/activity_welecom_0".equals(tag)) {
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welecom is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids missing from sLayoutIds give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Every path of this multi-root overload returns null. It throws only when the layout is known
    // and the first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags have the form "layout/<name>_0"; the binding layouts here all have one variant.
    for (int i = 0; i < sLayoutIds.size(); i++) {
      int layoutId = sLayoutIds.keyAt(i);
      // The tag is rebuilt from the entry name on each iteration. For example, activity_login
      // gives "layout/activity_login_0". A null tag or no match falls through to 0.
      if (tag != null && tag.equals("layout/" + BaseApplication.getInstance().getResources().getResourceEntryName(layoutId) + "_0")) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalratec.fun_puzzle.DataBinderMapperImpl());
    result.add(new com.zalratec.magnifier.DataBinderMapperImpl());
    result.add(new com.zalratec.mosaic.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    result.add(new com.yy.yy_edit_video.DataBinderMapperImpl());
    return result;
  }
}
