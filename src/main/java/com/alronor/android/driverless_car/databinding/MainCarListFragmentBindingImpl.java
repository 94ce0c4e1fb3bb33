/*
 * Binds the car-list screen's layout by locating the root and six id-mapped views in the inflated
 * tree and passing the six to the superclass. It has no variables, so its dirty flags only record
 * that a refresh was requested: invalidateAll() sets a bit and schedules a pass, and
 * executeBindings() clears it.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.driverless_car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainCarListFragmentBindingImpl extends MainCarListFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are filled by view id; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_car_plate_num, 1);
        sViewsWithIds.put(R.id.tv_car_status, 2);
        sViewsWithIds.put(R.id.tv_car_battery, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.status_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    /**
     * Starting at -1 keeps hasPendingBindings() true until the first executeBindings() pass
     * clears it.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MainCarListFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root) {
        // Seven slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MainCarListFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root,
                                          final Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 6 goes first as the list, and
        // slot 3 is passed before slots 1 and 2.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[4]
                , (StatusLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the view has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a pass. With no expressions to evaluate, that pass
        // only zeroes the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, and false after it unless
            // invalidateAll() is called again.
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
        // Nothing is applied. The pass only clears the flags so hasPendingBindings() reports false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so field changes never trigger a rebind.
        return false;
    }
}
