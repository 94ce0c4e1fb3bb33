/*
 * Binds a dialog whose only bound view is the list at the layout root, and keeps a click listener
 * on that list. setClickListener() sets bit 0x1 and schedules a pass, while invalidateAll() sets
 * 0x2. executeBindings() takes and clears the bits under the lock and applies the listener when
 * either is present.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alronor.android.driverless_car.BR;

public class MainDialogDeviceVoicePlayBindingImpl extends MainDialogDeviceVoicePlayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No id mapping; the one slot is found by its binding tag.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public MainDialogDeviceVoicePlayBindingImpl(final DataBindingComponent bindingComponent,
                                                final View root) {
        // A single slot holds the list, which is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public MainDialogDeviceVoicePlayBindingImpl(final DataBindingComponent bindingComponent,
                                                final View root,
                                                final Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        // Clears the tag used to find the list.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the pass that first attaches the listener.
        invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // OR keeps a pending 0x2, so the next pass sees 0x3 and handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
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
            // The 0x2 bit falls inside the mask in executeBindings(), so a refresh reapplies the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared together with the snapshot, so calls made mid-pass raise new bits.
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener goes on the list view itself, not on its rows; null removes it.
            this.recyclerView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
