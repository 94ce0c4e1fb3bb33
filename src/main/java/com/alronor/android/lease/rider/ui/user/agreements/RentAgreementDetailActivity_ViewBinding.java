/*
 * Binds RentAgreementDetailActivity's title bar and recycler view into its fields and routes
 * clicks on the left text to onViewClicked through a debouncing listener. unbind nulls the fields,
 * detaches that listener and throws IllegalStateException if the bindings were already cleared.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class RentAgreementDetailActivity_ViewBinding implements Unbinder {
  private RentAgreementDetailActivity target;

  private View leftTvView;

  public RentAgreementDetailActivity_ViewBinding(final RentAgreementDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout whose title_bar or recycler_view is a
    // different class fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentAgreementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;

    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
