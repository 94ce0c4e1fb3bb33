/*
 * Abstract binding holder for the result layout: a root LinearLayout, a confirm button and a
 * result text view, each stored once in a final field by the constructor after ViewDataBinding
 * receives the binding component, root and observed-field count.
 */
package com.alronor.android.lease.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BatteryChangeLayoutResultBinding extends ViewDataBinding {

  public final LinearLayout resultLayout;

  public final Button confirmButton;

  public final TextView resultText;

  public BatteryChangeLayoutResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout resultLayout, Button confirmButton, TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultLayout = resultLayout;
    this.confirmButton = confirmButton;
    this.resultText = resultText;
  }
}
