package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

public class MainWelcomeActivityBindingImpl extends MainWelcomeActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_slogan maps to slot 1, and slot 0 is the LinearLayout root, which gives the count of 2
        // below.
        sViewsWithIds.put(R.id.tv_slogan, 1);
    }
    public final LinearLayout mboundView0;

    public MainWelcomeActivityBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    public MainWelcomeActivityBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            );
        // Replaced by bit 0 alone when invalidateAll() runs at the end of this constructor.
        this.mDirtyVariables = -1;
        final LinearLayout _boundView = (LinearLayout) bindings[0];
        this.mboundView0 = _boundView;
        this.mboundView0.setTag(null);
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
            mDirtyVariables = 1L;
        }
        requestRebind();
    }

    /**
     * There are no variables, so one pass just clears the flag, after which
     * hasPendingBindings() returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyVariables = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
