/*
 * Binds the five-button dialog. Every view, including the flex container root, is located by its
 * binding tag, and one click listener is kept on all five buttons. setClickListener() and
 * invalidateAll() set different dirty bits and schedule a pass. executeBindings() snapshots and
 * clears the bits under the lock and reapplies the listener when either is set. setVariable()
 * routes the layout's clickListener variable into the setter.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.google.android.flexbox.FlexboxLayout;

public class MainDialogDeviceIotCmdBindingImpl extends MainDialogDeviceIotCmdBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id, so mapBindings() fills every slot from binding tags.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public MainDialogDeviceIotCmdBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root) {
        // Six slots: the container at 0 and the buttons at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MainDialogDeviceIotCmdBindingImpl(final DataBindingComponent bindingComponent,
                                             final View root,
                                             final Object[] bindings) {
        // Slots are passed in reverse: slot 5 becomes the first button and slot 1 the fifth, with
        // the container last.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (FlexboxLayout) bindings[0]
        );
        // Clears each binding tag once the views are found.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Example: after the constructor's 0x2, this makes 0x3. Either bit alone would also
            // trigger the reapply.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter call during the pass
            // leaves new bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so all five buttons receive the same listener.
        final View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.thirdButton.setOnClickListener(clickListener);
            this.fourthButton.setOnClickListener(clickListener);
            this.fifthButton.setOnClickListener(clickListener);
        }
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
