/*
 * Declares the binding type for a dialog whose layout root is a list, with a click listener slot
 * set through setClickListener().
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainDialogDeviceVoicePlayBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * Holds the last listener set; the subclass attaches it to the list on its next pass.
     */
    public View.OnClickListener clickListener;

    public MainDialogDeviceVoicePlayBinding(final Object bindingComponent,
                                            final View root,
                                            final int localFieldCount,
                                            final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setClickListener(final View.OnClickListener clickListener);
}
