/*
 * Data binding mapper for a module with no binding layouts: both getDataBinder overloads only
 * check for a view tag and return null, tag lookups resolve through an empty name table to 0, and
 * collectDependencies supplies the base adapters mapper so the framework can ask it instead.
 */
package com.company.android.webrtc;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for an absent key and the table starts empty, so while it
        // stays unchanged the check does not throw and null is returned.
        if (layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
                                         int layoutId) {
        // An empty array has no root view to inspect, so null is returned before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.idsByName.get(tag);
        // An unknown tag maps to 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }


    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables.
        return null;
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
