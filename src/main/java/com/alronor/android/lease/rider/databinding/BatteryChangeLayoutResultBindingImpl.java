/*
 * Binds the result layout, which has no includes and no variables, so rebinding only clears a
 * dirty flag. mapBindings fills a three-slot array: slot 0 the root LinearLayout, slot 1
 * tv_result_msg and slot 2 btn_go_back_devices; the constructor wires them to resultText and
 * confirmButton and calls invalidateAll for the first pass.
 */
package com.alronor.android.lease.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.lease.rider.R;

public class BatteryChangeLayoutResultBindingImpl extends BatteryChangeLayoutResultBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_result_msg, 1);
        sViewsWithIds.put(R.id.btn_go_back_devices, 2);
    }

    public BatteryChangeLayoutResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BatteryChangeLayoutResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // resultLayout is slot 0, the root view itself, so this clears the root's tag before
        // setRootTag runs.
        this.resultLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bound expressions exist, so resetting the flag is the whole of the work.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single flag 0x1, then calls requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
