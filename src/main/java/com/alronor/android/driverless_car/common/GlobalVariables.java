/*
 * Process-wide holder for the car controller reader and writer, the latest raw data buffer, the
 * online flag and a timestamp. init must run before getInstance, which otherwise returns null.
 * Calling init again replaces the whole instance, including its reader and writer.
 */
package com.alronor.android.driverless_car.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alronor.android.driverless_car.iot.model.CarControllerReader;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;
import com.alronor.android.driverless_car.model.CarGps;

public class GlobalVariables {
    @SuppressLint("StaticFieldLeak")
    public static GlobalVariables instance;
    public CarControllerWriter writer;
    public CarControllerReader reader;
    public byte[] data;
    private CarGps carGps;
    public boolean online;
    public long timestamp;


    /**
     * A new instance starts offline, with data null and timestamp 0.
     */
    public GlobalVariables(Context context) {
        writer = new CarControllerWriter();
        reader = new CarControllerReader();
        carGps = new CarGps();
        online = false;
    }

    public static void init(Context context) {
        instance = new GlobalVariables(context);
    }

    public static GlobalVariables getInstance() {
        return instance;
    }

    public CarControllerReader getReader() {
        return reader;
    }

    public CarControllerWriter getWriter() {
        return writer;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Stores the array reference as given, without copying it, so later changes to the caller's
     * array show through getData.
     */
    public synchronized void setData(byte[] data) {
        this.data = data;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp is stored exactly as passed; this class does not set it from any clock.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
