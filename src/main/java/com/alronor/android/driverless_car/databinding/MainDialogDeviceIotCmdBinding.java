/*
 * Declares the binding type for a dialog with five buttons inside a flex container, plus a click
 * listener slot. A subclass finds the views and passes them in once. setClickListener() stores the
 * listener so it can be attached to the buttons.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class MainDialogDeviceIotCmdBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final FlexboxLayout buttonContainer;
    /**
     * The last listener given to setClickListener(); the subclass applies it to all five buttons
     * on its next pass.
     */
    public View.OnClickListener clickListener;

    public MainDialogDeviceIotCmdBinding(final Object bindingComponent,
                                         final View root,
                                         final int localFieldCount,
                                         final Button firstButton,
                                         final Button secondButton,
                                         final Button thirdButton,
                                         final Button fourthButton,
                                         final Button fifthButton,
                                         final FlexboxLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Implementations store the listener and schedule a rebind rather than touching the views
     * directly.
     */
    public abstract void setClickListener(final View.OnClickListener clickListener);
}
