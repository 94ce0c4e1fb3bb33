/*
 * Abstract binding holder whose only view reference is a title bar, stored once in a final field
 * after ViewDataBinding receives the component, root and field count.
 */
package com.alronor.android.lease.rider.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.company.android.component.widget.titlebar.TitleBar;

public abstract class OrderChangeRecordsActivityBinding extends ViewDataBinding {

  public final TitleBar titleBar;

  public OrderChangeRecordsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
