/*
 * Data binding mapper for a module that registers no binding layouts. The layout and tag tables
 * are empty, so getLayoutId returns 0 and both getDataBinder methods return null. Other bindings
 * are resolved through the base adapters mapper returned by collectDependencies.
 */
package com.zenmedor.iaasdk;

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
   * An empty map, so every lookup yields null.
   */
  public static abstract class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static abstract class BrIds {
    /**
     * Only BR id 0, named "_all", is registered.
     */
    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
      names.put(0, "_all");
    }
  }

  /**
   * Empty, so get returns 0 for any layoutId and the tag checks below never throw.
   */
  public static final SparseIntArray layoutsRequiringTag = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(layoutsRequiringTag.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] against null or empty input before the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutsRequiringTag.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutIds.layoutIds.get(tag);
    // Unknown tags map to 0, and the null check avoids unboxing a null Integer.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 yields null.
    return BrIds.names.get(localId);
  }
}
