/*
 * Finds the five warning icons and their root by tag, passes them to the base class, and keeps one
 * shared click listener on all five icons. Setting the listener sets bit 0 and invalidateAll sets
 * bit 1. executeBindings swaps the bits out under the lock and rebinds every icon when either bit
 * is set. The root receives no listener.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.google.android.flexbox.FlexboxLayout;

public class MainTouchpadIncludeWarningBindingImpl extends MainTouchpadIncludeWarningBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public MainTouchpadIncludeWarningBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // sViewsWithIds is null, so all six slots, the root plus five icons, must come from tags
        // in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public MainTouchpadIncludeWarningBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots do not follow the icon numbers: icon 1 is slot 5, icon 2 slot 4, icon 3 slot 2,
        // icon 4 slot 1 and icon 5 slot 3. Reordering these moves views between fields.
        super(bindingComponent, view, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (FlexboxLayout) bindings[0]
            );
        // All bits stay set until invalidateAll() replaces them with bit 1 below.
        this.mDirtyVariables = -1;
        // Clearing the tags removes the markers used by mapBindings, so the icons and the root
        // keep no leftover tag.
        this.warningIcon1.setTag(null);
        this.warningIcon2.setTag(null);
        this.warningIcon3.setTag(null);
        this.warningIcon4.setTag(null);
        this.warningIcon5.setTag(null);
        this.warningRoot.setTag(null);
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
            mDirtyVariables = 2L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit. Example: 2 | 1 gives 3, and the next pass
            // still runs only once.
            mDirtyVariables |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyVariables;
        synchronized (this) {
            dirtyVariables = this.mDirtyVariables;
            this.mDirtyVariables = 0;
        }
        View.OnClickListener clickListener = mClickListener;
      // Example: with only bit 0 set, 1 & 3 is 1, so all five icons get the new listener. A null
      // listener removes their click handlers.
      if ((dirtyVariables & 0x3L) != 0) {
        this.warningIcon1.setOnClickListener(clickListener);
        this.warningIcon2.setOnClickListener(clickListener);
        this.warningIcon3.setOnClickListener(clickListener);
        this.warningIcon4.setOnClickListener(clickListener);
        this.warningIcon5.setOnClickListener(clickListener);
      }
    }
    // dirty flag: bit 0 = click listener changed, bit 1 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. The cast fails for a value that is not an OnClickListener.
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
