/*
 * Maps the login layout's views into the base fields and binds two listeners: the click listener
 * to the login button and subtitle, and the long-click listener to the subtitle. Each setter
 * stores its listener, sets its own bit and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings swaps the bits out under the lock and applies only the groups whose bits are
 * set. The input layouts and the version text are only looked up.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;
import com.google.android.material.textfield.TextInputLayout;

public class UserLoginActivityBindingImpl extends UserLoginActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etl_account, 3);
        sViewsWithIds.put(R.id.etl_pwd, 4);
        // Slots 0 to 2 come from tags (root, subtitle, button) and slots 3 to 5 from these ids,
        // which gives the count of 6.
        sViewsWithIds.put(R.id.tv_version, 5);
    }
    public final ConstraintLayout mboundView0;

    public UserLoginActivityBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    public UserLoginActivityBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot order for the base constructor is 2 button, 3 account layout, 4 password layout, 1
        // subtitle, 5 version text. Slot 0, the ConstraintLayout root, stays in this class.
        super(bindingComponent, view, 0
            , (Button) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // -1 sets every bit, and invalidateAll at the end narrows it to bit 2. Bit 2 passes both
        // masks, so the first pass applies both listeners even if neither was set.
        this.mDirtyVariables = -1;
        this.loginButton.setTag(null);
        final ConstraintLayout _boundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0 = _boundView0;
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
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
            // Assigning drops any pending listener bits, but bit 2 passes both masks in
            // executeBindings, so both listeners are reapplied.
            mDirtyVariables = 4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyVariables |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setLongClickListener(android.view.View.OnLongClickListener LongClickListener) {
        this.mLongClickListener = LongClickListener;
        synchronized(this) {
            mDirtyVariables |= 0x1L;
        }
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyVariables;
        synchronized (this) {
            dirtyVariables = this.mDirtyVariables;
            this.mDirtyVariables = 0;
        }
        View.OnLongClickListener longClickListener = mLongClickListener;
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x5 checks bit 0 or bit 2. Example: after only setClickListener the bits are 2.
        // Since 2 & 5 is 0, the long-click handler is left alone, while 2 & 6 is 2, so the click
        // handler is set.
        if ((dirtyVariables & 0x5L) != 0) {
            this.subtitleText.setOnLongClickListener(longClickListener);
        }
        if ((dirtyVariables & 0x6L) != 0) {
            this.loginButton.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
        }
    }
    // dirty flag: bit 0 = long-click listener changed, bit 1 = click listener changed, bit 2 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id routes to its setter and returns true, and unknown ids return false. A
        // value of the wrong listener type fails the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.longClickListener == variableId) {
            setLongClickListener((View.OnLongClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
