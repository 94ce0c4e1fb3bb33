/*
 * Binds a RadioGroup of four RadioButtons to one click listener variable. No views are listed by
 * id, so the group and buttons fill slots 0–4 through their binding tags. Storing a listener sets
 * bit 0x1 and requests a rebind. executeBindings clears the flags under the lock and sets the
 * listener on all four buttons, which also happens after invalidateAll sets bit 0x2.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;

public class MainTouchpadDialogDriveModeBindingImpl extends MainTouchpadDialogDriveModeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means every one of the five slots comes from tags, not from ids.
        sViewsWithIds = null;
    }
    // bit 0x1: click listener changed, bit 0x2: full rebind
    public long mDirtyFlags = -1L;

    public MainTouchpadDialogDriveModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the RadioGroup at 0 and the four buttons at 1–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MainTouchpadDialogDriveModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field names do not follow slot order. radioButton1 takes slot 3, radioButton2 slot
        // 2, radioButton3 slot 1 and radioButton4 slot 4. The group in slot 0 becomes radioGroup.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[0]
            );
        // Clears the binding tags on all five views after mapBindings has read them.
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.radioButton3.setTag(null);
        this.radioButton4.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them together, so a listener set during the pass is applied
        // on the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;

        // 0x3 accepts either a listener change (0x1) or a full rebind (0x2). With flags 0x2 from
        // the constructor, 0x2 & 0x3 = 0x2, so the first pass sets the current listener, possibly
        // null, on each button.
        if ((dirtyFlags & 0x3L) != 0) {
            this.radioButton1.setOnClickListener(ClickListener);
            this.radioButton2.setOnClickListener(ClickListener);
            this.radioButton3.setOnClickListener(ClickListener);
            this.radioButton4.setOnClickListener(ClickListener);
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
            // Overwrites all bits with 0x2 and schedules a pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
