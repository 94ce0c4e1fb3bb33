/*
 * Binds the car-status panel with no variables: mapBindings fills two slots, the root layout and
 * the grid, and each binding pass only resets the dirty flags, so the binding never touches the
 * grid's content.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

/**
 * No variables are bound; the grid is found by id.
 */
public class HdmiIncludeCarInfoBindingImpl extends HdmiIncludeCarInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the grid; the root is slot 0 and has no id entry, which is why mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.grid_car_status, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x1; executeBindings then
     * zeroes it.
     */
    public long mDirtyFlags = -1L;

    public HdmiIncludeCarInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HdmiIncludeCarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.GridLayout) bindings[1]
            );
        // Clears the root's layout tag before setRootTag replaces it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
