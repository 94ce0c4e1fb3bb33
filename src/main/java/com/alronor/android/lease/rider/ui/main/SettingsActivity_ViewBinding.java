/*
 * Connects SettingsActivity's annotated fields and handlers to the views in its layout, and later
 * disconnects them. The constructor finds each view by id, casts it to the field's type, stores it
 * on the activity and attaches a listener that forwards to onViewClicked or onViewLongClicked. A
 * missing or wrong-typed view fails at construction, with the quoted description in the error.
 * Each view that has a listener is also kept in a field here, so unbind can detach it. unbind may
 * run only once.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  public SettingsActivity target;

  public View viewSiCurrentVersion;

  public View viewSiClearCache;

  public View viewSiPushManager;

  public View viewSiAgreement;

  public View viewBtnLogout;

  public View viewLeftTv;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the siCurrentVersion field and the long-click listener.
    view = Utils.findRequiredView(source, R.id.si_current_version, "field 'siCurrentVersion' and method 'onViewLongClicked'");
    target.siCurrentVersion = Utils.castView(view, R.id.si_current_version, "field 'siCurrentVersion'", SegmentItem.class);
    viewSiCurrentVersion = view;
    // The long click is not debounced, and the activity's return value decides whether the event
    // is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_clear_cache, "field 'siClearCache' and method 'onViewClicked'");
    target.siClearCache = Utils.castView(view, R.id.si_clear_cache, "field 'siClearCache'", SegmentItem.class);
    viewSiClearCache = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so rapid taps
    // run the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_push_manager, "field 'siPushManager' and method 'onViewClicked'");
    target.siPushManager = Utils.castView(view, R.id.si_push_manager, "field 'siPushManager'", SegmentItem.class);
    viewSiPushManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_agreement, "field 'siAgreement' and method 'onViewClicked'");
    target.siAgreement = Utils.castView(view, R.id.si_agreement, "field 'siAgreement'", SegmentItem.class);
    viewSiAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the activity, only the click handler, so its only reference is
    // viewLeftTv.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    viewLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and the views' listeners leaves no reference between the views
    // and the activity through this binding.
    target.titleBar = null;
    target.siCurrentVersion = null;
    target.siClearCache = null;
    target.siPushManager = null;
    target.siAgreement = null;
    target.btnLogout = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // set to null.
    viewSiCurrentVersion.setOnLongClickListener(null);
    viewSiCurrentVersion = null;
    viewSiClearCache.setOnClickListener(null);
    viewSiClearCache = null;
    viewSiPushManager.setOnClickListener(null);
    viewSiPushManager = null;
    viewSiAgreement.setOnClickListener(null);
    viewSiAgreement = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
  }
}
