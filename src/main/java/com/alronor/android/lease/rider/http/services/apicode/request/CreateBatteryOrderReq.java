/*
 * Carries a battery serial, a double amount and a long rent id, each with a plain getter and
 * setter. The Keep annotation tells code shrinking to leave the class and its field names as
 * written, which matters when fields are read by reflection.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import androidx.annotation.Keep;

/**
 * @Description 创建换电新电池订单
 */
@Keep
public class CreateBatteryOrderReq {

    public String batterySn;
    public double amount;
    public long rentId;

    public double getAmount() {
        return amount;
    }

    public String getBatterySn() {
        return batterySn;
    }

    public long getRentId() {
        return rentId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBatterySn(String batterySn) {
        this.batterySn = batterySn;
    }

    public void setRentId(long rentId) {
        this.rentId = rentId;
    }
}
