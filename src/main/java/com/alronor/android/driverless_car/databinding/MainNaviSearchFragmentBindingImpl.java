/*
 * Binds a ConstraintLayout with two buttons and a map view, and binds one variable, a click
 * listener. setClickListener or setVariable stores the listener, sets a dirty bit and requests a
 * rebind. executeBindings then reads and clears the flags under the lock and sets the listener on
 * both buttons. Only map_view is listed by id. The two buttons and the root take slots 1, 2 and 0
 * through mapBindings, so changing the slot count of 4 requires keeping all four casts in line.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

public class MainNaviSearchFragmentBindingImpl extends MainNaviSearchFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // map_view is the only view listed by id; it takes slot 3 after the two buttons.
        sViewsWithIds.put(R.id.map_view, 3);
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainNaviSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainNaviSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.amap.api.maps.MapView) bindings[3]
            );
        // Clears the tags mapBindings used to find the buttons and the root.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // The flag is set under the same lock executeBindings uses, so a pass that is already
        // running either sees the bit or leaves it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of clickListener before the rebind is requested.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them in one locked step, so a change made during this pass
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;

        // 0x3 covers both bits. A new listener (0x1) or a full rebind (0x2) reassigns both
        // buttons. With mDirtyFlags = 0x1, 0x1 & 0x3 = 0x1, so the buttons receive the new
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(ClickListener);
            this.secondButton.setOnClickListener(ClickListener);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2, which executeBindings treats the same as a listener
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the clickListener id. The cast throws if the object is not a
        // View.OnClickListener.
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
