/*
 * Binds the back, sign-in agreement and rent agreement views in AgreementListActivity's layout. A
 * click on any of them calls onViewClicked with the clicked view, passing through a debouncing
 * listener that filters rapid repeat taps. None of the views become activity fields; each is held
 * here only so unbind can later detach its listener. unbind throws if it is called a second time.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class AgreementListActivity_ViewBinding implements Unbinder {
  private AgreementListActivity target;

  private View leftTvView;

  private View signInAgreementView;

  private View rentAgreementView;

  public AgreementListActivity_ViewBinding(final AgreementListActivity target, View source) {
    this.target = target;

    // A single local is reused for each lookup; findRequiredView fails with the given description
    // if the layout lacks the id.
    View view;
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_sign_in_agreement, "method 'onViewClicked'");
    signInAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_rent_agreement, "method 'onViewClicked'");
    rentAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    leftTvView.setOnClickListener(null);
    leftTvView = null;
    signInAgreementView.setOnClickListener(null);
    signInAgreementView = null;
    rentAgreementView.setOnClickListener(null);
    rentAgreementView = null;
  }
}
