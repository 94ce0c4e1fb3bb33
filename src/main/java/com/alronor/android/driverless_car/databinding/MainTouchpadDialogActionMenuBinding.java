/*
 * Holds direct references to the views of the touchpad action menu layout, handed in once by the
 * constructor and kept final, with the click-listener wiring left to a concrete subclass through
 * setClickListener.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding for the touchpad action menu: sixteen action buttons in a flexbox. The open-door
 * and disinfect buttons (button4 and button16) are offered for one vendor only, so they are also
 * exposed as vendorPrimaryView and vendorSecondaryView.
 */
public abstract class MainTouchpadDialogActionMenuBinding extends ViewDataBinding {
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final Button button10;
    public final Button button11;
    public final Button button12;
    public final Button button13;
    public final Button button14;
    public final Button button15;
    public final Button button16;
    public final FlexboxLayout flexboxLayout;
    public final View vendorPrimaryView;
    public final View vendorSecondaryView;
    /**
     * Public and never assigned in this class, so whatever value it holds is set from outside.
     */
    public View.OnClickListener mClickListener;

    /**
     * Parameters come in the string order of the view names (button1, flexboxLayout, button10 to
     * button16, then button2 to button9), not in numeric order, so passing buttons 1 to 16 in
     * sequence would bind the wrong views.
     */
    public MainTouchpadDialogActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button1, FlexboxLayout flexboxLayout, Button button10, Button button11, Button button12
        , Button button13, Button button14, Button button15, Button button16, Button button2
        , Button button3, Button button4, Button button5, Button button6, Button button7
        , Button button8, Button button9
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.flexboxLayout = flexboxLayout;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        // vendorPrimaryView and vendorSecondaryView are the same objects as button4 and button16,
        // not copies, so a visibility or listener set through either name acts on one button.
        this.vendorPrimaryView = button4;
        this.vendorSecondaryView = button16;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
