/*
 * Binds ComboBuyDetailActivity's views and clicks. The activity keeps three clickable views as
 * fields: the scan row, the agreement text and the submit button. For each of these the
 * constructor finds, casts and stores the view, then installs a debounced listener. left_tv gets
 * only a listener, and the remaining views are found by type. All four listeners forward to the
 * single onViewClicked, which switches on the view id. unbind nulls every field and detaches the
 * four listeners, throwing IllegalStateException on a second call.
 */
package com.alronor.android.lease.rider.ui.combo.buydetail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.LRTextView;
import com.alronor.android.lease.rider.R;

public class ComboBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which checks it to reject a repeated call.
   */
  public ComboBuyDetailActivity target;

  /**
   * These four references exist so unbind can remove the listeners without relying on the
   * activity's fields, which it nulls first.
   */
  public View llScanHelmetView;

  public View tvComboAgreementView;

  public View btnSubmitView;

  public View leftTvView;

  public ComboBuyDetailActivity_ViewBinding(final ComboBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llComboDetail = Utils.findRequiredViewAsType(source, R.id.ll_combo_detail, "field 'llComboDetail'", LinearLayout.class);
    target.tvIsBindHelmet = Utils.findRequiredViewAsType(source, R.id.tv_is_bind_helmet, "field 'tvIsBindHelmet'", TextView.class);
    // The description names both the field and the method, so a missing id in the layout reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_scan_helmet, "field 'llScanHelmet' and method 'onViewClicked'");
    // castView fails, naming llScanHelmet, if the view with this id is not a LinearLayout.
    target.llScanHelmet = Utils.castView(view, R.id.ll_scan_helmet, "field 'llScanHelmet'", LinearLayout.class);
    llScanHelmetView = view;
    // Each listener captures target, so it has to be removed in unbind to stop the views holding
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbComboAgreement = Utils.findRequiredViewAsType(source, R.id.cb_combo_agreement, "field 'cbComboAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_combo_agreement, "field 'tvComboAgreement' and method 'onViewClicked'");
    target.tvComboAgreement = Utils.castView(view, R.id.tv_combo_agreement, "field 'tvComboAgreement'", TextView.class);
    tvComboAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    target.lrtvHelmetId = Utils.findRequiredViewAsType(source, R.id.lrtv_helmet_id, "field 'lrtvHelmetId'", LRTextView.class);
    // left_tv has no field in the activity; it is looked up only to receive the back click.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComboBuyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of repeating the
    // cleanup.
    this.target = null;

    target.titleBar = null;
    target.llComboDetail = null;
    target.tvIsBindHelmet = null;
    target.llScanHelmet = null;
    target.cbComboAgreement = null;
    target.tvComboAgreement = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.statusLayout = null;
    target.lrtvHelmetId = null;

    // Listeners are removed through the retained views because the activity's fields were already
    // nulled above.
    llScanHelmetView.setOnClickListener(null);
    llScanHelmetView = null;
    tvComboAgreementView.setOnClickListener(null);
    tvComboAgreementView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
