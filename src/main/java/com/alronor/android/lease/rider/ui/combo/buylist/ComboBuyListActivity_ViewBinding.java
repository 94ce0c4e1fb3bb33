/*
 * Connects ComboBuyListActivity's view fields and its back-button handler to views found under a
 * root view, and undoes both in unbind. The constructor fills the four fields and installs a click
 * listener on left_tv that forwards to onViewClicked. unbind clears everything and may run only
 * once.
 */
package com.alronor.android.lease.rider.ui.combo.buylist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ComboBuyListActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null in unbind and serves as the guard against a second unbind.
     */
    private ComboBuyListActivity target;

    /**
     * Kept so unbind can remove the click listener, because that listener captures target.
     */
    private View leftTvView;

    public ComboBuyListActivity_ViewBinding(final ComboBuyListActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws an exception naming the field when the id is
        // missing from source or the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvComboTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_combo_type_title, "field 'tvComboTypeTitle'", TextView.class);
        target.rcvComboList = Utils.findRequiredViewAsType(source, R.id.rcv_combo_list, "field 'rcvComboList'", RecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        this.leftTvView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ComboBuyListActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvComboTypeTitle = null;
        target.rcvComboList = null;
        target.statusLayout = null;

        this.leftTvView.setOnClickListener(null);
        this.leftTvView = null;
    }
}
