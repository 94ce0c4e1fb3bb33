/*
 * Service interface that declares no endpoint methods.
 */
package com.alronor.android.driverless_car.http.services.iot;

public interface IotService {
}
