/*
 * Holds a battery QR code, a store instance id and an int type, each with a plain getter and
 * setter.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so its
 * field names stay as written.
 */
@Keep
public class CheckBatteryChangeReq {
    //电池二维码 batteryQRCode
    public String batteryQRCode;
    //站点id
    public long storeInsId;

    /**
     * No meaning or range is fixed for type here, and it reads 0 until set.
     */
    public int type;

    public String getBatteryQRCode() {
        return batteryQRCode;
    }

    public void setBatteryQRCode(String batteryQRCode) {
        this.batteryQRCode = batteryQRCode;
    }

    public long getStoreInsId() {
        return storeInsId;
    }

    public void setStoreInsId(long storeInsId) {
        this.storeInsId = storeInsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
