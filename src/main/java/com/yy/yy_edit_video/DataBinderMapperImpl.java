/*
 * Maps the root views of this module's data-binding layouts to their generated binding classes. A
 * layout id is first turned into a small case number through layoutIds. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching BindingImpl is
 * built. getLayoutId runs the reverse path from tag to layout id, convertBrIdToString names
 * binding variables, and collectDependencies returns the mappers of three other modules so their
 * layouts can be resolved as well.
 */
package com.yy.yy_edit_video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.databinding.SplicingTypeBindingImpl;
import com.yy.yy_edit_video.databinding.AddWaterBindingImpl;
import com.yy.yy_edit_video.databinding.CropBindingImpl;
import com.yy.yy_edit_video.databinding.RotationBindingImpl;
import com.yy.yy_edit_video.databinding.ScreenShotBindingImpl;
import com.yy.yy_edit_video.databinding.SplicingVideoBindingImpl;
import com.yy.yy_edit_video.databinding.TrackBindingImpl;
import com.yy.yy_edit_video.databinding.TrimVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds eight entries, one per binding layout. SparseIntArray.get returns 0 for an absent key,
   * which both getDataBinder overloads read as a layout outside this table.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(LayoutRes.LAYOUT_ADD_WATER, 1/*activity_add_water*/);
    layoutIds.put(LayoutRes.LAYOUT_CROP, 2/*activity_crop*/);
    layoutIds.put(LayoutRes.LAYOUT_ROTATION, 3/*activity_rotation*/);
    layoutIds.put(LayoutRes.LAYOUT_SCREEN_SHOT, 4/*activity_screen_shot*/);
    layoutIds.put(LayoutRes.LAYOUT_SPLICING_SELECT, 5/*activity_splicing_type_select*/);
    layoutIds.put(LayoutRes.LAYOUT_SPLICING_VIDEO, 6/*activity_splicing_video*/);
    layoutIds.put(LayoutRes.LAYOUT_TRIM_VIDEO, 7/*activity_trim_video*/);
    layoutIds.put(LayoutRes.LAYOUT_TRACK, 8/*layout_track*/);
  }

  /**
   * Single-root lookup. It returns null when layoutId is not in layoutIds and throws when the view
   * has no tag or carries another layout's tag. Example: LAYOUT_CROP gives case 2, and a tag of
   * "layout/activity_crop_0" then yields a CropBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the layout root is the only evidence of which layout the view came from, so
      // without one no binding can be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_add_water_0".equals(tag)) {
            return new AddWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_water is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new CropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_rotation_0".equals(tag)) {
            return new RotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rotation is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_screen_shot_0".equals(tag)) {
            return new ScreenShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_shot is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splicing_type_select_0".equals(tag)) {
            return new SplicingTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splicing_type_select is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_splicing_video_0".equals(tag)) {
            return new SplicingVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splicing_video is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_trim_video_0".equals(tag)) {
            return new TrimVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trim_video is invalid. Received: " + tag);
        }
        // The track binding is built from a one-element view array, which is the same constructor
        // the multi-root overload calls.
        case  8: {
          if ("layout/layout_track_0".equals(tag)) {
            return new TrackBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_track is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root lookup. A null or empty array yields null, and only the track layout (case 8) is
   * handled. Every other registered layout falls out of the switch and also returns null. Only the
   * first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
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
        case  8: {
          if ("layout/layout_track_0".equals(tag)) {
            return new TrackBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_track is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns the mappers of the data-binding base adapters, com.chad.library and com.yy.base. The
   * initial capacity of 3 matches these three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name of a binding variable id, or null for any id other than the three registered
   * in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverses the tag check. A null or unknown tag gives 0; for example, "layout/layout_track_0"
   * gives LAYOUT_TRACK.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because it sits in a nested class, this table is built only when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.presenter, "presenter");
    }
  }

  /**
   * This table is also filled on first use. Each key is the same tag string that getDataBinder
   * compares against, so a renamed tag must be changed in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_add_water_0", LayoutRes.LAYOUT_ADD_WATER);
      sKeys.put("layout/activity_crop_0", LayoutRes.LAYOUT_CROP);
      sKeys.put("layout/activity_rotation_0", LayoutRes.LAYOUT_ROTATION);
      sKeys.put("layout/activity_screen_shot_0", LayoutRes.LAYOUT_SCREEN_SHOT);
      sKeys.put("layout/activity_splicing_type_select_0", LayoutRes.LAYOUT_SPLICING_SELECT);
      sKeys.put("layout/activity_splicing_video_0", LayoutRes.LAYOUT_SPLICING_VIDEO);
      sKeys.put("layout/activity_trim_video_0", LayoutRes.LAYOUT_TRIM_VIDEO);
      sKeys.put("layout/layout_track_0", LayoutRes.LAYOUT_TRACK);
    }
  }
}
