/*
 * Binds a row whose root is a single text view. With no variables, the dirty flags only record
 * that a refresh was asked for, and executeBindings() clears them without changing the text.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainDialogDeviceVoicePlayItemBindingImpl extends MainDialogDeviceVoicePlayItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No id mapping; the root is found through its binding tag.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public MainDialogDeviceVoicePlayItemBindingImpl(final DataBindingComponent bindingComponent,
                                                    final View root) {
        // One slot, holding the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public MainDialogDeviceVoicePlayItemBindingImpl(final DataBindingComponent bindingComponent,
                                                    final View root,
                                                    final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Clears the tag used for the lookup.
        this.contentText.setTag(null);
        setRootTag(root);
        // Replaces -1 with 0x1 and schedules a pass that only zeroes it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass after construction or after invalidateAll().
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
