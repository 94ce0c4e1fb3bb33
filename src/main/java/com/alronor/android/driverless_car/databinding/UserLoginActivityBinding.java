/*
 * Holds fixed references to a login form's button, two text input layouts and two text views. It
 * also holds the click and long-click listener fields that the implementation sets and later
 * applies. The views are assigned once in the constructor.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class UserLoginActivityBinding extends ViewDataBinding {
    /**
     * Both listener fields are written by the setters and read in executeBindings, so between
     * those calls they may differ from what the views hold.
     */
    public View.OnClickListener mClickListener;
    public View.OnLongClickListener mLongClickListener;
    public final  Button loginButton;
    public final  TextInputLayout accountLayout;
    public final  TextInputLayout passwordLayout;
    public final  TextView subtitleText;
    public final  TextView versionText;

    public UserLoginActivityBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final Button loginButton,
            final TextInputLayout accountLayout, final TextInputLayout passwordLayout,
            final TextView subtitleText, final TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.subtitleText = subtitleText;
    this.versionText = versionText;
    }

    /**
     * Both setters only record the listener and mark their bit; views update on the next
     * executeBindings() pass.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    /**
     * Follows the same contract as setClickListener, but is tracked by its own dirty bit.
     */
    public abstract void setLongClickListener(android.view.View.OnLongClickListener LongClickListener);
}
