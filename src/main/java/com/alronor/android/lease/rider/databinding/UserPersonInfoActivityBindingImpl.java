/*
 * Binds the user personal info activity layout: a root FrameLayout plus eight views with ids,
 * namely a title bar, an avatar ImageView and six SegmentItem rows, with no includes and no
 * variables. mapBindings fills nine slots, 0 for the root and 1 to 8 from the id table, and the
 * constructor hands slots 1 to 8 to the abstract parent. Rebinding only clears the dirty flag.
 */
package com.alronor.android.lease.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.lease.rider.R;

public class UserPersonInfoActivityBindingImpl extends UserPersonInfoActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the constructor; nine slots in total,
        // counting the root at 0.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_user_avatar, 2);
        sViewsWithIds.put(R.id.si_nick_name, 3);
        sViewsWithIds.put(R.id.si_mobile, 4);
        sViewsWithIds.put(R.id.si_real_name, 5);
        sViewsWithIds.put(R.id.si_birthday, 6);
        sViewsWithIds.put(R.id.si_rp_certification, 7);
        sViewsWithIds.put(R.id.si_emergency_contact, 8);
    }
    // views
    public final FrameLayout mboundView0;

    public UserPersonInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UserPersonInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order: after
        // the avatar from slot 2 come slots 6, 8, 4, 3, 5, 7 (si_birthday, si_emergency_contact,
        // si_mobile, si_nick_name, si_real_name, si_rp_certification), then the title bar from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[6]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[8]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[4]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[3]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[5]
            , (com.company.android.component.widget.segment.SegmentItem) bindings[7]
            , (com.company.android.component.widget.titlebar.TitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no includes or variables, clearing the flag is all the binding does.
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Any nonzero flag counts, so the value 0x2 set by invalidateAll() reads as dirty.
     */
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }
}
