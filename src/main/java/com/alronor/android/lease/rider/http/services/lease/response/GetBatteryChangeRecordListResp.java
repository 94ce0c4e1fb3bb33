/*
 * Response payload that Gson fills from JSON, pairing a list of OrderCharging records with an
 * UnPaidInfo summary.
 */
package com.alronor.android.lease.rider.http.services.lease.response;

import com.alronor.android.lease.rider.model.OrderCharging;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBatteryChangeRecordListResp {

    public List<OrderCharging> list;
    /**
     * Maps the JSON key unpaidInfo, whose lowercase p differs from the Java field name; without
     * the annotation, default field naming would look for unPaidInfo and leave this null.
     */
    @SerializedName("unpaidInfo")
    public UnPaidInfo unPaidInfo;

    public List<OrderCharging> getList() {
        return list;
    }

    public UnPaidInfo getUnPaidInfo() {
        return unPaidInfo;
    }

    public void setList(List<OrderCharging> list) {
        this.list = list;
    }

    public void setUnPaidInfo(UnPaidInfo unPaidInfo) {
        this.unPaidInfo = unPaidInfo;
    }

    public static class UnPaidInfo {

        /**
         * Both fields are primitives, so a missing amount or count reads as 0 rather than null.
         */
        public double amount;
        public int count;

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
