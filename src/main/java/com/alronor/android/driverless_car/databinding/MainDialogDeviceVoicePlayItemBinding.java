/*
 * Declares the binding type for one row of that list. It exposes a single text view that is also
 * the row's root.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainDialogDeviceVoicePlayItemBinding extends ViewDataBinding {

    public final TextView contentText;

    public MainDialogDeviceVoicePlayItemBinding(final Object bindingComponent,
                                                final View root,
                                                final int localFieldCount,
                                                final TextView contentText) {
        // The text view is stored once and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
    }
}
