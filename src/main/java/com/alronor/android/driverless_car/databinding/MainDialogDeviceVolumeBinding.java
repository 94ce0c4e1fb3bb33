/*
 * Declares the volume dialog's binding type: a seek bar, a button, a title text view and a click
 * listener slot. The subclass passes the views in once, and setClickListener() stores the listener
 * for the button.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainDialogDeviceVolumeBinding extends ViewDataBinding {

    public final SeekBar volumeSeekBar;
    public final Button volumeButton;
    public final TextView titleText;
    /**
     * Applied to the button on the subclass's next pass after it changes.
     */
    public View.OnClickListener clickListener;

    public MainDialogDeviceVolumeBinding(final Object bindingComponent,
                                         final View root,
                                         final int localFieldCount,
                                         final SeekBar volumeSeekBar,
                                         final Button volumeButton,
                                         final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.volumeSeekBar = volumeSeekBar;
        this.volumeButton = volumeButton;
        this.titleText = titleText;
    }

    public abstract void setClickListener(final View.OnClickListener clickListener);
}
