/*
 * Binds the volume dialog. It finds the root and button by binding tag and the title and seek bar
 * by id, and keeps one click listener on the button. setClickListener() sets bit 0x1 and
 * invalidateAll() sets 0x2, and each schedules a pass. executeBindings() snapshots and clears the
 * bits under the lock and applies the listener if either is set. This class never touches the seek
 * bar or title after construction.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

public class MainDialogDeviceVolumeBindingImpl extends MainDialogDeviceVolumeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title at slot 2 and the seek bar at slot 3 are found by id; slot 1 has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.sb_volume, 3);
    }

    /**
     * All bits start set, so the first pass applies the listener even without invalidateAll().
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MainDialogDeviceVolumeBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root) {
        // Four slots: root, button, title and seek bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MainDialogDeviceVolumeBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root,
                                             final Object[] bindings) {
        // Arguments follow the superclass order, so slot 3, the seek bar, comes first.
        super(bindingComponent, root, 0
                , (SeekBar) bindings[3]
                , (Button) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags used to find the root and the button.
        this.rootLayout.setTag(null);
        this.volumeButton.setTag(null);
        setRootTag(root);
        // Replaces -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // OR keeps a pending 0x2, so 0x2 | 0x1 = 0x3.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear share one lock, so setter calls made mid-pass schedule a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.volumeButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.clickListener == variableId) {
            // A value that isn't a View.OnClickListener fails the cast.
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
