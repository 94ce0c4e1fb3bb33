/*
 * Wraps a layout whose root is the MapView itself. The constructor takes slot 0, clears its tag
 * and marks the binding dirty, and each executeBindings pass only clears that flag. No variables
 * or observable fields are tracked.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public class MapFragmentBindingImpl extends MapFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MapFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // With sViewsWithIds null and a count of 1, mapBindings fills only slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public MapFragmentBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0
            , (MapView) bindings[0]
            );
        this.mDirtyVariables = -1;
        this.mapView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyVariables != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit. hasPendingBindings stays true until the next pass clears it.
            mDirtyVariables = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound to the map, so executeBindings() only clears the bit set by invalidateAll().
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyVariables = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
