/*
 * Concrete binding for the battery change activity layout, which has no variables and only passes
 * rebinding through to one included result layout. The static tables tell mapBindings where each
 * view goes in an eight-slot array: slot 0 is the root FrameLayout, slot 1 the ConstraintLayout
 * holding the include, slot 2 the included binding, and slots 3 to 7 the views with ids. The
 * constructor pulls views from that array, links the included binding and calls invalidateAll, so
 * the first executeBindings clears this flag and runs the included binding.
 */
package com.alronor.android.lease.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.lease.rider.R;

public class BatteryChangeActivityBindingImpl extends BatteryChangeActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count passed to mapBindings; setIncludes says the view in
        // slot 1 includes the result layout and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"battery_change_layout_result"},
            new int[] {2},
            new int[] {R.layout.battery_change_layout_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_old_battery, 4);
        sViewsWithIds.put(R.id.aet_new_battery, 5);
        sViewsWithIds.put(R.id.fl_submit, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    // views
    public final FrameLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final BatteryChangeLayoutResultBinding mboundView2;

    public BatteryChangeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BatteryChangeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to ids by the table above: 5 aet_new_battery, 7 btn_submit, 6 fl_submit, 3
        // title_bar, 4 tv_old_battery, so statusText is the tv_old_battery view.
        super(bindingComponent, root, 0
            , (com.company.android.component.widget.action_edittext.ActionEditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.company.android.component.widget.titlebar.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.alronor.android.lease.rider.databinding.BatteryChangeLayoutResultBinding) bindings[2];
        // Links the included binding to this one as its container before the first rebind is
        // requested.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is reset under this object's lock; with no variables to bind, the only
            // remaining work is the included binding's.
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(mboundView2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included result binding also counts, so a dirty child keeps this
        // binding pending even when its own flag is zero.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets this binding's flag to 0x1 and marks the included binding before calling requestRebind.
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
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is watched and no change triggers a rebind.
        return false;
    }
}
