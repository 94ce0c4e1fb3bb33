/*
 * Maps the title layout's views into the base fields and binds a click listener to the title text
 * only. setClickListener or setVariable records the listener, sets bit 0 and requests a rebind,
 * while invalidateAll sets bit 1. executeBindings swaps the bits out under the lock and applies
 * the listener to the title text when either bit is set. The icons and the ping and battery texts
 * are only looked up, never bound.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

public class MainTouchpadIncludeTitleBindingImpl extends MainTouchpadIncludeTitleBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 5. Slot 0 is the root and slot 1 is the tagged title text, which
        // gives the count of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_signal_gps, 2);
        sViewsWithIds.put(R.id.tv_webrtc_ping, 3);
        sViewsWithIds.put(R.id.tv_webrtc_battery_percent, 4);
        sViewsWithIds.put(R.id.iv_signal_mobile, 5);
    }

    public MainTouchpadIncludeTitleBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MainTouchpadIncludeTitleBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots reach the base constructor out of order: 2 gps icon, 5 mobile icon, 0 root, 1
        // title, 4 battery text, 3 ping text. Swapping two of these would put views in the wrong
        // fields or fail the casts.
        super(bindingComponent, view, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mDirtyVariables = -1;
        this.rootLayout.setTag(null);
        // Only the root and the title were found by tag, so only they need their tags cleared.
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyVariables != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: a pending value of 1 becomes 2, which still passes the 0x3 mask, so the
            // stored listener is reapplied anyway.
            mDirtyVariables = 2L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyVariables |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyVariables;
        // Taking and zeroing the bits together lets a setter that runs mid-pass raise a new bit
        // and schedule another pass.
        synchronized (this) {
            dirtyVariables = this.mDirtyVariables;
            this.mDirtyVariables = 0;
        }
        View.OnClickListener clickListener = mClickListener;
      if ((dirtyVariables & 0x3L) != 0) {
        this.titleText.setOnClickListener(clickListener);
      }
    }
    // dirty flag: bit 0 = click listener changed, bit 1 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of another type fails the cast.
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
