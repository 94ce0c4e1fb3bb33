/*
 * Maps layout resources and their root tags to binding classes for the one layout this mapper
 * knows, the version update dialog. A layout id is first turned into a local id through layoutIds.
 * Only that known layout, with a root view carrying the expected tag, yields a
 * DialogVersionUpdateBindingImpl.
 */
package com.company.android.component.version.update;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.company.android.component.version.update.databinding.DialogVersionUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGVERSIONUPDATE = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_version_update, LAYOUT_DIALOGVERSIONUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray returns 0 for an unknown key, so any other layout goes straight to the null
    // result.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGVERSIONUPDATE: {
          // The tag must match the one for this layout. Any other tag throws instead of being
          // ignored.
          if ("layout/dialog_version_update_0".equals(tag)) {
            return new DialogVersionUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // For a known layout, this variant only checks that the first view has a tag. It returns null
    // in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check: the root tag string gives back the layout id, or 0 when the tag is
    // unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 1 gives "onClick", id 0 gives "_all", and any other id gives null.
    return localId == BR.onClick ? "onClick" : localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the library's base adapters mapper as the one dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_version_update_0", R.layout.dialog_version_update);
    }
  }
}
