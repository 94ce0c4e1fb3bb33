/*
 * GPS read bean with no fields, so mapping data into it keeps nothing.
 */
package com.alronor.android.driverless_car.iot.data.read;

import androidx.annotation.Keep;

@Keep
public class CarGpsReadBean {
}
