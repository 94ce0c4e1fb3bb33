/*
 * Binds one car list row. It finds the row's root flex container and three id-mapped text views,
 * hands them to the superclass, and otherwise only tracks whether a refresh is pending.
 * invalidateAll() sets a flag and schedules a pass, and executeBindings() clears it without
 * touching any view.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;
import com.google.android.flexbox.FlexboxLayout;

public class MainCarListItemBindingImpl extends MainCarListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 3; slot 0 is the root itself.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_car_plate_num, 1);
        sViewsWithIds.put(R.id.tv_car_status, 2);
        sViewsWithIds.put(R.id.tv_car_battery, 3);
    }

    public long mDirtyFlags = -1L;

    public MainCarListItemBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root) {
        // Four slots: the root and the three mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MainCarListItemBindingImpl(final DataBindingComponent bindingComponent,
                                      final View root,
                                      final Object[] bindings) {
        // The root at slot 0 doubles as the flex container. The text slots are passed in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
                , (FlexboxLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the root's layout tag after lookup.
        this.flexLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the pass's only effect; afterwards hasPendingBindings() reports
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
