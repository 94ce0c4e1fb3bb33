/*
 * Binds the map screen's layout: it finds the root, the action button and the map view, then keeps
 * one click listener attached to the button. setClickListener() stores the listener, sets bit 0x1
 * and schedules a pass, while invalidateAll() sets bit 0x2 instead. executeBindings() takes and
 * clears the bits under the lock and reapplies the listener when either bit is set.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

public class MainCarMapFragmentBindingImpl extends MainCarMapFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the map view is found by id, at slot 2. The button at slot 1 comes from its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 2);
    }

    /**
     * All bits start set, so the listener is applied on the first pass even if invalidateAll()
     * never ran.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public MainCarMapFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                         final View root) {
        // Three slots: root, button and map view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MainCarMapFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                         final View root,
                                         final Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (MapView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which attaches the listener.
        invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // OR keeps any bit from invalidateAll(). For example, 0x2 | 0x1 = 0x3, so one pass
            // covers both requests.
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
            // A refresh drops any other bits, but 0x2 still passes the 0x3 check, so the listener
            // is reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared together with the snapshot, so changes made during the pass schedule their
            // own pass.
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // A null listener here removes the button's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.clickListener == variableId) {
            // Any value that isn't a View.OnClickListener fails the cast with ClassCastException.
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
