/*
 * Connects BatteryCabinetRecordActivity's view fields to the views in its layout, and connects its
 * back button to onViewClicked. Each lookup is required, so a missing id fails during construction
 * with the named field or method in the message. Clicks pass through DebouncingOnClickListener,
 * which drops rapid repeated taps. unbind reverses the wiring and may be called only once.
 */
package com.alronor.android.lease.rider.ui.battery.cabinetrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatteryCabinetRecordActivity_ViewBinding implements Unbinder {
    public BatteryCabinetRecordActivity target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    public View leftTvView;

    public BatteryCabinetRecordActivity_ViewBinding(final BatteryCabinetRecordActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BatteryCabinetRecordActivity target = this.target;
        // A second unbind finds target already cleared and throws, which enforces a single unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.statusLayout = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        leftTvView.setOnClickListener(null);
        leftTvView = null;
    }
}
