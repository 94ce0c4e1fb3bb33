/*
 * Binds CalendarPickerDialog's three views from the inflated layout and routes their clicks to its
 * onViewClicked, and unbind undoes all of it. Each view is looked up as required, so a missing id
 * or a wrong view type fails at bind time. Clicks go through DebouncingOnClickListener, which
 * suppresses rapid repeated clicks.
 */
package com.alronor.android.lease.rider.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.alronor.android.lease.rider.R;

public class CalendarPickerDialog_ViewBinding implements Unbinder {
  public CalendarPickerDialog target;

  /**
   * The bound views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after it has cleared the target.
   */
  public View siDateView;

  public View cancelView;

  public View queryView;

  @UiThread
  public CalendarPickerDialog_ViewBinding(final CalendarPickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.si_date, "field 'siDate' and method 'onViewClicked'");
    target.siDate = Utils.castView(view, R.id.si_date, "field 'siDate'", SegmentItem.class);
    siDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.company.android.library.R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, com.company.android.library.R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", AppCompatButton.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarPickerDialog target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siDate = null;
    target.btnCancel = null;
    target.btnQuery = null;

    // Removing the listeners stops the views from holding handlers that reference the fragment.
    siDateView.setOnClickListener(null);
    siDateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    queryView.setOnClickListener(null);
    queryView = null;
  }
}
