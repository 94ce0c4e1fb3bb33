package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for the shared pull-to-refresh list: a status layout wrapping a refresh layout
 * wrapping the list. It declares no variables.
 */
public abstract class AppRefreshStatusListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final StatusLayout statusLayout;

    public AppRefreshStatusListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StatusLayout statusLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
    }
}
