/*
 * Looks up FloatingActionMenu's strip, wrapper and action button in the given source view, assigns
 * them to its fields, and attaches debounced click listeners to the strip and the button that call
 * onViewClicked; unbind reverses this. A missing id or a wrong view type fails at bind time.
 */
package com.alronor.android.lease.rider.view.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class FloatingActionMenu_ViewBinding implements Unbinder {
  public FloatingActionMenu target;

  public View layoutMenuView;

  public View btnActionView;

  @UiThread
  public FloatingActionMenu_ViewBinding(final FloatingActionMenu target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu' and method 'onViewClicked'");
    target.layoutMenu = Utils.castView(view, R.id.layout_menu, "field 'layoutMenu'", LinearLayoutCompat.class);
    layoutMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wrapper gets no click listener, so it is bound as a field only and is not kept here for
    // unbind.
    target.layoutWrapper = Utils.findRequiredViewAsType(source, R.id.layout_wrapper, "field 'layoutWrapper'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", AppCompatButton.class);
    btnActionView = view;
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
    FloatingActionMenu target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMenu = null;
    target.layoutWrapper = null;
    target.btnAction = null;

    // Detaching the listeners stops the views from referring to the menu through their click
    // handlers.
    layoutMenuView.setOnClickListener(null);
    layoutMenuView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
