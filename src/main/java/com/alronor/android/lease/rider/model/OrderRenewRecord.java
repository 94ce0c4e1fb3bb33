/*
 * Holds one renewal record of an order as plain public fields with getters and setters, plus
 * getStatusStr, which turns the integer status into a display label; @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.alronor.android.lease.rider.model;

import androidx.annotation.Keep;

@Keep
public class OrderRenewRecord {

    public double amount;
    public String businessSn;
    public long endTime;
    public String id;
    public long payTime;
    public String serviceSn;

    public int status;

    /**
     * Returns an instance with every field at its default, so status is 0 and getStatusStr gives
     * the fallback closed label.
     */
    public static OrderRenewRecord mock() {
        return new OrderRenewRecord();
    }

    public double getAmount() {
        return amount;
    }

    public String getBusinessSn() {
        return businessSn;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getServiceSn() {
        return serviceSn;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Statuses 1, 2 and 3 map to pending payment, in progress and completed; every other value,
     * including 0 and negatives, keeps the initial closed label.
     */
    public String getStatusStr() {
        String statusStr = "已关闭";
        switch (status) {
            case 1:
                statusStr = "待支付";
                break;
            case 2:
                statusStr = "进行中";
                break;
            case 3:
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBusinessSn(String businessSn) {
        this.businessSn = businessSn;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setServiceSn(String serviceSn) {
        this.serviceSn = serviceSn;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
