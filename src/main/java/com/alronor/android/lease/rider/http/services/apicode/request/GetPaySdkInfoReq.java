/*
 * Carries an order number and an int payment choice, which Gson writes under the keys businessSn
 * and payType.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 获取支付信息请求
 */
public class GetPaySdkInfoReq {

    /**
     * Renaming orderNo in Java leaves the JSON key businessSn unchanged, because the annotation
     * fixes the key.
     */
    @SerializedName("businessSn")
    public String orderNo; // 订单编号

    /**
     * An int with no range check here, so it reads 0 if never set.
     */
    @SerializedName("payType")
    public int payment; // 支付方式

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayment() {
        return payment;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
