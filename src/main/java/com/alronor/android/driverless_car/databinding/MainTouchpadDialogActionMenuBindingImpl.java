/*
 * Binds a FlexboxLayout menu of 16 buttons to one click listener variable. No views are listed by
 * id, so mapBindings finds all 17 views, the root and the 16 buttons, through their binding tags
 * and fills slots 0–16. setClickListener stores the listener, marks bit 0x1 and requests a rebind.
 * executeBindings then sets the listener on every button. invalidateAll instead marks bit 0x2,
 * which leads to the same reassignment.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;

public class MainTouchpadDialogActionMenuBindingImpl extends MainTouchpadDialogActionMenuBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot is located through the view tags read by mapBindings.
        sViewsWithIds = null;
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;

    public MainTouchpadDialogActionMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root FlexboxLayout at 0 and the buttons at 1–16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public MainTouchpadDialogActionMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional, so each slot must line up with the matching superclass
        // constructor parameter. Slot 0, the only FlexboxLayout, is the root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags mapBindings used to find these views, so they are not read again as
        // binding markers.
        this.button1.setTag(null);
        this.flexboxLayout.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button13.setTag(null);
        this.button14.setTag(null);
        this.button15.setTag(null);
        this.button16.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Sets the bit under the lock shared with executeBindings and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of clickListener are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically with respect to the setter, so a listener set
        // mid-pass triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;

        // True for either bit: a listener change (0x1) or a full rebind (0x2). Each of the 16
        // buttons then receives the same listener, including null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button1.setOnClickListener(ClickListener);
            this.button10.setOnClickListener(ClickListener);
            this.button11.setOnClickListener(ClickListener);
            this.button12.setOnClickListener(ClickListener);
            this.button13.setOnClickListener(ClickListener);
            this.button14.setOnClickListener(ClickListener);
            this.button15.setOnClickListener(ClickListener);
            this.button16.setOnClickListener(ClickListener);
            this.button2.setOnClickListener(ClickListener);
            this.button3.setOnClickListener(ClickListener);
            this.button4.setOnClickListener(ClickListener);
            this.button5.setOnClickListener(ClickListener);
            this.button6.setOnClickListener(ClickListener);
            this.button7.setOnClickListener(ClickListener);
            this.button8.setOnClickListener(ClickListener);
            this.button9.setOnClickListener(ClickListener);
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
            // Replaces the flags with 0x2, the full-rebind bit, which the 0x3 test in
            // executeBindings accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only clickListener is recognised. Other ids leave the binding unchanged and return
        // false.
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
