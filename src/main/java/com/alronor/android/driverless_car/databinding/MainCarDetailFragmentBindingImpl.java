/*
 * Binds the car detail layout's one variable, the click handler, to its three buttons. Setting the
 * handler directly or through setVariable raises bit 0x1, and invalidateAll raises 0x2.
 * executeBindings copies and clears the flags under the lock, then attaches the handler to all
 * three buttons when either bit was set.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

/**
 * The three buttons (slots 1 to 3, by tag) share the click handler; the info text is found by id.
 * Bit 0x1 marks a new handler and bit 0x2 a full refresh.
 */
public class MainCarDetailFragmentBindingImpl extends MainCarDetailFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the info text is looked up by id; the buttons are slots 1 to 3 reached by tag, and
        // the root is slot 0.
        sViewsWithIds.put(R.id.tv_car_info, 4);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public MainCarDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, three buttons and the info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MainCarDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find each button, then the root's.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // The field is written before the dirty bit is raised, so the pass that follows reads the
        // new handler.
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that the clickListener variable changed, then schedules the rebind that
        // applies it.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the clickListener id is accepted and any other id returns false; a value of another
        // type fails the cast.
        if (BR.clickListener == variableId) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are copied; a null handler is passed on as it is, which removes the
        // buttons' listeners.
        View.OnClickListener clickHandler = this.clickHandler;
        // 0x3 covers both bits: for example, flags of 0x2 after invalidateAll still reapply the
        // current handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickHandler);
            this.secondaryButton.setOnClickListener(clickHandler);
            this.tertiaryButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
