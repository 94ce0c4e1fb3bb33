/*
 * Answers data binding lookups for this module without owning any bindings. Its lookup tables
 * start empty and this class adds nothing to them. Both getDataBinder overloads return null, and
 * collectDependencies lists three other modules' mappers for the data binding runtime to consult.
 */
package com.company.android.library;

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

  public static final SparseIntArray sparseLayouts = new SparseIntArray(0);

  private static class InnerBrLocal {
    static final SparseArray<String> sparseLocal = new SparseArray<String>(0);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so only a registered layout demands a view
    // tag before null is returned.
    if (sparseLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (sparseLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id not in sparseLocal yields null.
    return InnerBrLocal.sparseLocal.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one absent from LAYOUT_IDS, maps to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> loadedMappers = new ArrayList<DataBinderMapper>(3);
    loadedMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    loadedMappers.add(new com.company.android.base.core.DataBinderMapperImpl());
    loadedMappers.add(new com.company.android.component.version.update.DataBinderMapperImpl());
    return loadedMappers;
  }
}
