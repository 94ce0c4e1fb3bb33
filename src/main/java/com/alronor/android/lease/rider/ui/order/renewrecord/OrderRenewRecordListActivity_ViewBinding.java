/*
 * Connects the activity's annotated fields and click handler to views found under a source view.
 * The constructor looks up each required view by id and stores it on the target. It also attaches
 * a debouncing click listener to left_tv that forwards to onViewClicked. unbind reverses this by
 * nulling the fields and removing that listener.
 */
package com.alronor.android.lease.rider.ui.order.renewrecord;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRenewRecordListActivity_ViewBinding implements Unbinder {
  public OrderRenewRecordListActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  public View leftTvView;

  public OrderRenewRecordListActivity_ViewBinding(final OrderRenewRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is absent or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    // The debouncing listener drops clicks that come right after an accepted one, so rapid taps do
    // not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRenewRecordListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.statusLayout = null;
    target.refreshLayout = null;

    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
