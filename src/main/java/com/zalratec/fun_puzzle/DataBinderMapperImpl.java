/*
 * Maps data-binding layout IDs and view tags to binding objects for this module. getDataBinder
 * turns a global layout ID into a local case number through layoutIds, checks the root view's tag,
 * and builds the one binding class it knows. getLayoutId goes the other way, from a tag string
 * back to the layout ID, and convertBrIdToString turns binding variable IDs into names.
 * collectDependencies lists the library mappers that lookups can also be handed to.
 */
package com.zalratec.fun_puzzle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a global layout ID to a local case number. SparseIntArray.get returns 0 for an absent
   * key, and both getDataBinder overloads treat 0 as "not ours".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.activityFunPuzzle, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only layouts registered in layoutIds get past this check. Any other ID falls through to
    // null, which leaves the layout for another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string. Any other tag raises IllegalArgumentException
          // rather than returning null.
          if ("layout/activity_fun_puzzle_0".equals(tag)) {
            return new com.zalratec.fun_puzzle.binding.ActivityFunPuzzleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fun_puzzle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup. Otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0, the same value layoutIds uses for "absent".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID other than 0 and BR.viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> mappers = new ArrayList<>(3);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.yy.base.DataBinderMapperImpl());
    return mappers;
  }

  private static class InnerBrLookup {
    /**
     * Maps a local binding variable ID to its name, where 0 stands for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_fun_puzzle_0", LayoutIds.activityFunPuzzle);
    }
  }
}
