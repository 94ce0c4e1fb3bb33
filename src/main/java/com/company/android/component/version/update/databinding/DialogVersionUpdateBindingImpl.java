/*
 * Binds the version update dialog. The constructor collects the views into a bindings array. A
 * click listener given through setClickListener or setVariable is applied to actionImage and
 * actionButton when executeBindings runs. mDirtyFlags records what changed: 0x1 for the listener
 * and 0x2 for a full invalidation. Setters set these bits under the object lock and request a
 * rebind, and executeBindings takes the bits and clears them.
 */
package com.company.android.component.version.update.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.company.android.component.version.update.BR;

public class DialogVersionUpdateBindingImpl extends DialogVersionUpdateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the bindings array slots 3 to 8 for views found by id. Slots 0 to 2 hold the root
     * FrameLayout, actionButton and actionImage, which have no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.company.android.component.version.update.R.id.title_image, 3);
        sViewsWithIds.put(com.company.android.component.version.update.R.id.layout_content, 4);
        sViewsWithIds.put(com.company.android.component.version.update.R.id.title, 5);
        sViewsWithIds.put(com.company.android.component.version.update.R.id.message, 6);
        sViewsWithIds.put(com.company.android.component.version.update.R.id.progress_bar, 7);
        sViewsWithIds.put(com.company.android.component.version.update.R.id.line_v1, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogVersionUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogVersionUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags these views carried for mapping, then marks the root as bound to this
        // object and schedules the first binding.
        this.actionImage.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones flags with the invalidate bit alone, so the first
                // pass applies everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only onClick, id 1, is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (BR.onClick == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Marks only the listener as changed. notifyPropertyChanged then informs
            // property-change callbacks registered for this variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means that a setter running during
            // binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener ClickListener = mClickListener;
        // 0x3 covers both bits. After setClickListener(l) the flags are 0x1, 0x1 & 0x3 is nonzero,
        // and both views get l. A null listener removes their click handling.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionImage.setOnClickListener(ClickListener);
            this.actionButton.setOnClickListener(ClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
