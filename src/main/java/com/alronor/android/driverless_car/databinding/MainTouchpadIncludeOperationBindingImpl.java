/*
 * Binds one shared click listener to four buttons in a flexbox row. setClickListener or
 * setVariable stores the listener, sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the instance lock and pushes the listener to every button. The
 * constructor receives the views found by mapBindings, clears their tags and calls invalidateAll,
 * so the first pass binds even if no listener was ever set; each button then gets a null listener.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.google.android.flexbox.FlexboxLayout;

public class MainTouchpadIncludeOperationBindingImpl extends MainTouchpadIncludeOperationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final Button mboundView3;

    public MainTouchpadIncludeOperationBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // sViewsWithIds is null, so mapBindings fills all five slots from tagged views only. Slot
        // 0 holds the FlexboxLayout root and slots 1 to 4 hold the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    public MainTouchpadIncludeOperationBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0
            , (FlexboxLayout) bindings[0]
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[4]
            );
        // All bits are set here; invalidateAll() at the end replaces this with only the
        // full-rebind bit.
        this.mDirtyVariables = -1;
        // Clearing each tag removes the marker that mapBindings matched on, so no view keeps a
        // leftover tag.
        this.rootLayout.setTag(null);
        // Slot 3 has no public field in the base class, so it is kept here and still gets the
        // shared listener in executeBindings().
        final Button _boundView0 = (Button) bindings[3];
        this.mboundView3 = _boundView0;
        this.mboundView3.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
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
            // Assigning instead of OR-ing drops any pending listener bit. Nothing is lost, because
            // bit 1 alone also passes the 0x3 mask in executeBindings.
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
        // Reading and zeroing the bits in one synchronized block means a setter that runs during
        // the pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyVariables = this.mDirtyVariables;
            this.mDirtyVariables = 0;
        }
        View.OnClickListener clickListener = mClickListener;
      // Example: after invalidateAll the bits are 2, and after a later setClickListener they are
      // 1. Either 2 & 3 or 1 & 3 is non-zero, so all four buttons, including the one in slot 3,
      // get the same listener.
      if ((dirtyVariables & 0x3L) != 0) {
        this.mboundView3.setOnClickListener(clickListener);
        this.button1.setOnClickListener(clickListener);
        this.button2.setOnClickListener(clickListener);
        this.button3.setOnClickListener(clickListener);
      }
    }
    // dirty flag: bit 0 = click listener changed, bit 1 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable. A
        // value that is not an OnClickListener fails the cast.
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
