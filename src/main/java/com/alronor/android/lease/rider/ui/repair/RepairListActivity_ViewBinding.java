/*
 * Looks up RepairListActivity's views by id, routes the back button's clicks to onViewClicked, and
 * releases both on unbind. The constructor fills the activity's public view fields, so it must run
 * before initView uses them; unbind reverses it and may run only once.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public RepairListActivity target;

    /**
     * The back button is kept only so unbind can detach its click listener.
     */
    public View viewLeftTv;

    public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the layout lacks the id or the view
        // has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        viewLeftTv = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a rapid double tap does not run onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.statusLayout = null;
        target.refreshLayout = null;

        // The listener is detached because it captures the activity; the stored view is then
        // dropped as well.
        viewLeftTv.setOnClickListener(null);
        viewLeftTv = null;
    }
}
