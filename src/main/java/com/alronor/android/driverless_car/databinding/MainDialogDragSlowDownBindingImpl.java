/*
 * Binds the slow-down dialog layout and binds no variables. mapBindings fills five slots: the root
 * RelativeLayout at 0 and the ids from the static table at 1–4. The second constructor casts each
 * slot and hands it to the superclass fields. The dirty-flag methods follow the same pattern as
 * the other variable-free bindings: invalidateAll marks the binding dirty, and executeBindings
 * only clears the flag.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

public class MainDialogDragSlowDownBindingImpl extends MainDialogDragSlowDownBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns the slot numbers read back in the constructor. Changing one here means changing the
     * matching cast below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_actions, 1);
        sViewsWithIds.put(R.id.iv_slow_down, 2);
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.iv_confirm, 4);
    }
    // bit flags of bindings that still have to run
    public long dirtyFlags = -1L;

    public MainDialogDragSlowDownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root view at 0 and the four ids at 1–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MainDialogDragSlowDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows sViewsWithIds: iv_cancel in slot 3 becomes cancelView, iv_confirm in slot 4
        // becomes confirmView, and iv_slow_down in slot 2 becomes slowDownView. The root in slot 0
        // becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's tag after mapBindings has read it. setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending (flag 0x1) until the first executeBindings call.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
