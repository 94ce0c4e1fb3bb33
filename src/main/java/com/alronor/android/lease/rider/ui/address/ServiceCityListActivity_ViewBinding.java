/*
 * Connects ServiceCityListActivity to its layout. The constructor looks up three required views
 * into the activity's fields and sends clicks on the back text and the current-city row to
 * onViewClicked. unbind undoes this once, clearing the fields and removing both listeners, and a
 * second call throws.
 */
package com.alronor.android.lease.rider.ui.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ServiceCityListActivity_ViewBinding implements Unbinder {
    public ServiceCityListActivity target;

    public View leftTvView;
    public View currentCityView;

    /**
     * Each lookup fails with its description string when the id is missing from source, so a
     * layout change shows up here.
     */
    public ServiceCityListActivity_ViewBinding(final ServiceCityListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The clicked views are kept in fields so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTvView = view;
        // DebouncingOnClickListener ignores a tap that comes too soon after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_city, "method 'onViewClicked'");
        currentCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceCityListActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvCurrentCity = null;
        target.recyclerView = null;

        leftTvView.setOnClickListener(null);
        leftTvView = null;
        currentCityView.setOnClickListener(null);
        currentCityView = null;
    }
}
