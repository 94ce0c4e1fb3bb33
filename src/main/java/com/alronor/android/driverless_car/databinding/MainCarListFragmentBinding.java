/*
 * Declares the car-list screen's binding type. It holds final references to the list, its refresh
 * wrapper, the status layout and three text views, all handed in once by a subclass constructor
 * that has already found them in the inflated view tree. It declares no variables or setters, so
 * these views are reached only through the fields.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MainCarListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final StatusLayout statusLayout;
    public final TextView batteryText;
    public final TextView plateNumText;
    public final TextView statusText;

    public MainCarListFragmentBinding(final Object bindingComponent,
                                      final View root,
                                      final int localFieldCount,
                                      final RecyclerView recyclerView,
                                      final SmartRefreshLayout refreshLayout,
                                      final StatusLayout statusLayout,
                                      final TextView batteryText,
                                      final TextView plateNumText,
                                      final TextView statusText) {
        // The superclass receives the component, the root and the count of observed fields. The
        // view references are stored afterwards and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.batteryText = batteryText;
        this.plateNumText = plateNumText;
        this.statusText = statusText;
    }
}
