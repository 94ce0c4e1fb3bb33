/*
 * Binds the car screen with no variables: six slots, the root frame layout as mboundView0 plus
 * five views found by id, are cast and passed to the base class, and binding passes only reset the
 * dirty flags.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

/**
 * No variables are bound; every view is found by id.
 */
public class MainCarActivityBindingImpl extends MainCarActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the id order here, not the base constructor's argument order: the
        // bottom animated image is slot 5, but its argument comes second.
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.vp_left, 2);
        sViewsWithIds.put(R.id.vp_right, 3);
        sViewsWithIds.put(R.id.iv_anim_top, 4);
        sViewsWithIds.put(R.id.iv_anim_bottom, 5);
    }

    public long mDirtyFlags = -1L;
    /**
     * The root frame layout has no base field; it is kept so its tag can be cleared.
     */
    public final FrameLayout mboundView0;

    public MainCarActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MainCarActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.company.android.component.widget.viewpager.ScrollableViewPager) bindings[2]
            , (com.company.android.component.widget.viewpager.ScrollableViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Resets the flags to a single pending bit and schedules a pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
