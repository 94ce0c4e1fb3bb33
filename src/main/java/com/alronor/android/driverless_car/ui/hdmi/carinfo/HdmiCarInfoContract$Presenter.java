/*
 * Presenter contract: receive a container through setContainer, then fill it with buildButtons.
 */
package com.alronor.android.driverless_car.ui.hdmi.carinfo;

import android.view.ViewGroup;

public interface HdmiCarInfoContract$Presenter {
    void buildButtons();

    void setContainer(ViewGroup viewGroup);
}
