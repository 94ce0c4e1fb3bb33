/*
 * Holds one fixed reference, the logo text view, assigned once by the constructor. It declares no
 * variable setters.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainWelcomeActivityBinding extends ViewDataBinding {
    public final  TextView logoText;

    public MainWelcomeActivityBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final TextView logoText) {
        super(_bindingComponent, _root, _localFieldCount);
    this.logoText = logoText;
    }
}
