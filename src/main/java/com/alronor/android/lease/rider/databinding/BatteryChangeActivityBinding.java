/*
 * Abstract view-binding holder for a layout with an action edit text, a submit button inside a
 * frame container, a title bar and a status text view. Each reference is final and set once by the
 * constructor, which first hands the binding component, root view and observed-field count to
 * ViewDataBinding; BatteryChangeActivityBindingImpl fills in the views it finds in the inflated
 * layout.
 */
package com.alronor.android.lease.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.titlebar.TitleBar;

public abstract class BatteryChangeActivityBinding extends ViewDataBinding {

  public final ActionEditText actionEditText;

  public final Button submitButton;

  public final FrameLayout submitContainer;

  public final TitleBar titleBar;

  public final TextView statusText;

  public BatteryChangeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionEditText actionEditText, Button submitButton, FrameLayout submitContainer,
      TitleBar titleBar, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEditText = actionEditText;
    this.submitButton = submitButton;
    this.submitContainer = submitContainer;
    this.titleBar = titleBar;
    this.statusText = statusText;
  }
}
