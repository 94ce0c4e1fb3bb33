/*
 * Binds the main screen with no variables: mapBindings fills five slots, the root linear layout
 * kept as mboundView0 and four views found by id, and the constructor passes them to the base
 * class in its argument order. Binding passes only clear the dirty flags.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

/**
 * No variables are bound; every view is found by id.
 */
public class MainActivityBindingImpl extends MainActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to the slot that its cast reads: the pagers are at 1 and 3, the
        // loading images at 2 and 4.
        sViewsWithIds.put(R.id.left_view_pager, 1);
        sViewsWithIds.put(R.id.iv_left_loading, 2);
        sViewsWithIds.put(R.id.right_view_pager, 3);
        sViewsWithIds.put(R.id.iv_right_loading, 4);
    }

    public long mDirtyFlags = -1L;
    /**
     * The root has no field in the base class, so it is kept here to clear its tag.
     */
    public final LinearLayout mboundView0;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.company.android.component.widget.viewpager.ScrollableViewPager) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.company.android.component.widget.viewpager.ScrollableViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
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
            // True from construction until the first executeBindings, since invalidateAll sets
            // 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
