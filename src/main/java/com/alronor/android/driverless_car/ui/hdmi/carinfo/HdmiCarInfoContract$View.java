/*
 * Empty contract for the view side, declaring no methods.
 */
package com.alronor.android.driverless_car.ui.hdmi.carinfo;

public interface HdmiCarInfoContract$View {
}
