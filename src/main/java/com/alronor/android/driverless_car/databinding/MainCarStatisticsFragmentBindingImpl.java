/*
 * Binds the statistics screen by finding the root layout and the id-mapped pie chart, then passing
 * the chart to the superclass. With no variables, the dirty flags only mark a requested refresh,
 * which executeBindings() clears without changing any view.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;
import com.github.mikephil.charting.charts.PieChart;

public class MainCarStatisticsFragmentBindingImpl extends MainCarStatisticsFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the chart's id to slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pie_chart, 1);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MainCarStatisticsFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                                final View root) {
        // Two slots: root and chart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public MainCarStatisticsFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                                final View root,
                                                final Object[] bindings) {
        super(bindingComponent, root, 0
                , (PieChart) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces -1 with 0x1 and schedules a pass that just zeroes it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only reflects whether the latest refresh request has been handled.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
