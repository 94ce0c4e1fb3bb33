/*
 * Binds the order change records activity layout, which has a title bar and an included
 * app_refresh_status_list layout and declares no variables. mapBindings fills a four-slot array:
 * slot 0 the root FrameLayout, slot 1 the ConstraintLayout holding the include, slot 2 the
 * included AppRefreshStatusListBinding and slot 3 title_bar. Rebinding only clears this dirty flag
 * and forwards to the included binding, whose own pending state also counts as pending here.
 */
package com.alronor.android.lease.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.databinding.AppRefreshStatusListBinding;
import com.alronor.android.lease.rider.R;

public class OrderChangeRecordsActivityBindingImpl extends OrderChangeRecordsActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots match the count passed to mapBindings; slot 1 includes the list layout and
        // its binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"app_refresh_status_list"},
            new int[] {2},
            new int[] {R.layout.app_refresh_status_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    public final FrameLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final AppRefreshStatusListBinding mboundView2;

    public OrderChangeRecordsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public OrderChangeRecordsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.company.android.component.widget.titlebar.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.alronor.android.driverless_car.databinding.AppRefreshStatusListBinding) bindings[2];
        // Links the included binding to this one as its container before the first rebind is
        // requested.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // Runs the included list binding's pending work; this layout has nothing of its own to
        // bind.
        executeBindingsOn(mboundView2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding keeps this one pending even after its own flag is cleared.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the flag to 0x1, marks the included binding, then calls requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
