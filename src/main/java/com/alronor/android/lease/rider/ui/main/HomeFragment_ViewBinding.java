/*
 * Butter Knife binding for the home screen fragment: the constructor assigns eleven view fields by
 * id and attaches a debouncing click listener to seven views, all routed to the single
 * onViewClicked, which must tell them apart by view id. Six of the clickable views are also
 * fields; right_tv is bound only for its click. Each clickable view is stored in its own field
 * here so unbind can detach its listener. unbind nulls the fragment's fields, removes every
 * listener and may run only once.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener; the fragment's own
   * fields are nulled separately.
   */
  public View viewFlSearch;

  public View viewBtnScan;

  public View viewBtnMyLocation;

  public View viewBtnRefresh;

  public View viewBtnLookOverOrder;

  public View viewTvAddEmergencyContact;

  public View viewRightTv;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; it is reassigned before each listener is attached.
    View view;
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    // One lookup serves both the field and the click handler; the message names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    // castView fails if the found view is not a FrameLayout, after which the same view gets the
    // click listener.
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    viewFlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no click handling.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_location, "field 'btnMyLocation' and method 'onViewClicked'");
    target.btnMyLocation = Utils.castView(view, R.id.btn_my_location, "field 'btnMyLocation'", Button.class);
    viewBtnMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMapTabs = Utils.findRequiredViewAsType(source, R.id.ll_map_tabs, "field 'llMapTabs'", LinearLayout.class);
    target.tvTipsLookOverOrder = Utils.findRequiredViewAsType(source, R.id.tv_tips_look_over_order, "field 'tvTipsLookOverOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_over_order, "field 'btnLookOverOrder' and method 'onViewClicked'");
    // Bound as a TextView, so the layout view must be one.
    target.btnLookOverOrder = Utils.castView(view, R.id.btn_look_over_order, "field 'btnLookOverOrder'", TextView.class);
    viewBtnLookOverOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_emergency_contact, "field 'tvAddEmergencyContact' and method 'onViewClicked'");
    target.tvAddEmergencyContact = Utils.castView(view, R.id.tv_add_emergency_contact, "field 'tvAddEmergencyContact'", TextView.class);
    viewTvAddEmergencyContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field only, like the other plain lookups.
    target.flTipsLookOverOrder = Utils.findRequiredViewAsType(source, R.id.fl_tips_look_over_order, "field 'flTipsLookOverOrder'", FrameLayout.class);
    // No field receives this view; it exists only to forward clicks.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws; the target reference is the only record of whether binding is
    // active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a destroyed layout.
    target.tvCurrentCity = null;
    target.flSearch = null;
    target.titleBar = null;
    target.btnScan = null;
    target.btnMyLocation = null;
    target.btnRefresh = null;
    target.llMapTabs = null;
    target.tvTipsLookOverOrder = null;
    target.btnLookOverOrder = null;
    target.tvAddEmergencyContact = null;
    target.flTipsLookOverOrder = null;

    // Each listener is removed before its reference is dropped, so no clicked view can call into
    // the unbound fragment.
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
    viewBtnMyLocation.setOnClickListener(null);
    viewBtnMyLocation = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnLookOverOrder.setOnClickListener(null);
    viewBtnLookOverOrder = null;
    viewTvAddEmergencyContact.setOnClickListener(null);
    viewTvAddEmergencyContact = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
  }
}
