package com.alronor.android.driverless_car.iot.data;

/**
 * Envelope of every data-channel message: a code ("000" drive frame, "001" switch, "002" string
 * command, "100" car info), the app version and the payload.
 */
public class CarBaseBean<T> {
    public String code;
    public String version;
    public T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
