package com.alronor.android.lease.rider.http.converter;

import com.google.gson.Gson;

/**
 * The rider's plain-JSON converter: the same handling as the driverless module's.
 */
public class ApiConverterFactory extends com.alronor.android.driverless_car.http.converter.ApiConverterFactory {

    public static ApiConverterFactory create() {
        return new ApiConverterFactory(createGson());
    }

    public ApiConverterFactory(Gson gson) {
        super(gson);
    }
}
