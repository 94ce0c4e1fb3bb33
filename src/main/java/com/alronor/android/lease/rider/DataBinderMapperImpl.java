/*
 * Data-binding lookup tables for the four binding layouts in this module. A layout resource id is
 * turned into a local index, the view's tag is checked against the expected layout tag, and the
 * matching generated binding class is built. Reverse lookups run from tag to layout id and from BR
 * id to property name, and collectDependencies lists the mappers of six other modules so their
 * layouts resolve too.
 */
package com.alronor.android.lease.rider;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.lease.rider.databinding.BatteryChangeActivityBindingImpl;
import com.alronor.android.lease.rider.databinding.BatteryChangeLayoutResultBindingImpl;
import com.alronor.android.lease.rider.databinding.OrderChangeRecordsActivityBindingImpl;
import com.alronor.android.lease.rider.databinding.UserPersonInfoActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their generated bindings and
 * collects the mappers of the dependent modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local indexes 1 to 4 used by the switch statements.
   * SparseIntArray.get returns 0 for an absent key, which is why 0 means the layout is not from
   * this module.
   */
  public static final SparseIntArray sparseLayouts;

  static {
    sparseLayouts = new SparseIntArray(4);
    sparseLayouts.put(com.alronor.android.lease.rider.R.layout.battery_change_activity, 1);
    sparseLayouts.put(com.alronor.android.lease.rider.R.layout.battery_change_layout_result, 2);
    sparseLayouts.put(com.alronor.android.lease.rider.R.layout.order_change_records_activity, 3);
    sparseLayouts.put(com.alronor.android.lease.rider.R.layout.user_person_info_activity, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = sparseLayouts.get(layoutId);
    // A layout from another module yields null here rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from battery_change_activity is tagged
      // "layout/battery_change_activity_0", its layout id maps to 1, and a
      // BatteryChangeActivityBindingImpl is returned; any other tag on that layout throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/battery_change_activity_0".equals(tag)) {
            return new BatteryChangeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_change_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/battery_change_layout_result_0".equals(tag)) {
            return new BatteryChangeLayoutResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_change_layout_result is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/order_change_records_activity_0".equals(tag)) {
            return new OrderChangeRecordsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_change_records_activity is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/user_person_info_activity_0".equals(tag)) {
            return new UserPersonInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_person_info_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Null or empty arrays return null before the layout is looked up, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a tagged first view of a known layout still falls through to
      // null.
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
    Integer tmpVal = InnerLayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order follows the adds below; the capacity of 6 matches their count.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.company.android.base.core.DataBinderMapperImpl());
    result.add(new com.company.android.component.version.update.DataBinderMapperImpl());
    result.add(new com.company.android.library.DataBinderMapperImpl());
    result.add(new com.alronor.android.driverless_car.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids come back as null, since SparseArray.get returns null for missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.longClickListener, "longClickListener");
      sKeys.put(BR.onClick, "onClick");
      sKeys.put(BR.touchListener, "touchListener");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/battery_change_activity_0", com.alronor.android.lease.rider.R.layout.battery_change_activity);
      tagToLayoutId.put("layout/battery_change_layout_result_0", com.alronor.android.lease.rider.R.layout.battery_change_layout_result);
      tagToLayoutId.put("layout/order_change_records_activity_0", com.alronor.android.lease.rider.R.layout.order_change_records_activity);
      tagToLayoutId.put("layout/user_person_info_activity_0", com.alronor.android.lease.rider.R.layout.user_person_info_activity);
    }
  }
}
