/*
 * Declares the view references of the version update dialog and its one bindable variable, the
 * click listener. A subclass supplies setClickListener and does the binding itself.
 */
package com.company.android.component.version.update.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;

public abstract class DialogVersionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleImage;

  /**
   * Set through setClickListener and attached to the action views on the next rebind.
   */
  @Nullable
  public android.view.View.OnClickListener mClickListener;

  /**
   * Receives the views the subclass has already found. _localFieldCount is the number of observed
   * fields handed to ViewDataBinding, and DialogVersionUpdateBindingImpl passes 0.
   */
  public DialogVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionImage, Button actionButton, LinearLayout contentLayout, View divider,
      TextView messageText, NumberProgressBar progressBar, TextView titleText,
      ImageView titleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = actionImage;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.titleImage = titleImage;
  }

  /**
   * Stores the listener and schedules a rebind that sets it on actionImage and actionButton.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
