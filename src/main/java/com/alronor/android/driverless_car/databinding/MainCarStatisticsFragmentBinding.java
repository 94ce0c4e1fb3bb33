/*
 * Declares the statistics screen's binding type. It exposes only the pie chart found in the
 * inflated layout and has no variables or setters.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class MainCarStatisticsFragmentBinding extends ViewDataBinding {

    public final PieChart pieChart;

    public MainCarStatisticsFragmentBinding(final Object bindingComponent,
                                            final View root,
                                            final int localFieldCount,
                                            final PieChart pieChart) {
        // The chart reference is set once here and never changes.
        super(bindingComponent, root, localFieldCount);
        this.pieChart = pieChart;
    }
}
