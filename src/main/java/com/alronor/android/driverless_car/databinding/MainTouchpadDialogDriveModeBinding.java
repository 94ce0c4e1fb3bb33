/*
 * Declares the binding for a RadioGroup holding four RadioButtons, with one click listener
 * variable that the subclass sets on all four buttons.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class MainTouchpadDialogDriveModeBinding extends ViewDataBinding {
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioGroup radioGroup;
    /**
     * Listener stored by setClickListener and read by the subclass during executeBindings.
     */
    public View.OnClickListener mClickListener;
    public MainTouchpadDialogDriveModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4
        , RadioGroup radioGroup
        ) {
        // Passes the component, root and local field count to ViewDataBinding before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioGroup = radioGroup;
    }
    /**
     * The implementation sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
