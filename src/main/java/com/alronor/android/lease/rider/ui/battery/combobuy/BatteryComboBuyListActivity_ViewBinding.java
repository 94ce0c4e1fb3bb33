/*
 * Wires the combo purchase list screen's views into the activity's fields and sends clicks on the
 * agreement text, the submit button and the title-bar back view to the activity's single
 * onViewClicked handler, which tells them apart by view id. The constructor does every lookup at
 * once, and Butter Knife's Utils throws there if an id is missing or the view has the wrong type.
 * unbind() may run only once afterwards: it nulls the fields, detaches the three listeners and
 * throws on a second call.
 */
package com.alronor.android.lease.rider.ui.battery.combobuy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

@SuppressWarnings("all")
public class BatteryComboBuyListActivity_ViewBinding implements Unbinder {
  public BatteryComboBuyListActivity target;

  /**
   * Kept so that unbind() can detach this view's click listener, since the activity reaches the
   * same view through tvAgreement.
   */
  public View agreementView;
  public View submitView;
  public View backView;

  public BatteryComboBuyListActivity_ViewBinding(BatteryComboBuyListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContents = Utils.findRequiredViewAsType(source, R.id.ll_contents, "field 'llContents'", LinearLayout.class);
    target.flPeriodList = Utils.findRequiredViewAsType(source, R.id.fl_period_list, "field 'flPeriodList'", FlexboxLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    View view;
    // One lookup both fills the field and receives the listener, so the view is cast for the field
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // The back view has no field in the activity, only a click handler, so this reference exists
    // solely for unbind().
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryComboBuyListActivity target = this.target;
    // Nulling target marks the binding as cleared, which is why a second call fails here rather
    // than touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.llContents = null;
    target.flPeriodList = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvTotalMoney = null;
    target.tvDesc = null;
    target.btnSubmit = null;
    target.statusLayout = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    agreementView.setOnClickListener(null);
    agreementView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
