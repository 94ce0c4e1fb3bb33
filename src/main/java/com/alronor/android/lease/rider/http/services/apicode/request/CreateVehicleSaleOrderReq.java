/*
 * Holds four prices as strings (retail, sell, deduction and rent), with plain accessors and an
 * explicit no-argument constructor.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class CreateVehicleSaleOrderReq {


    /**
     * Prices are kept as String, so the caller's text, including its decimal format, is stored
     * unchanged; no parsing or arithmetic happens here.
     */
    public String retailPrice;
    public String sellPrice;
    public String depreciaitionPrice; // 抵扣金额
    public String rentPrice;


    /**
     * The empty constructor leaves all four prices null until they are set.
     */
    public CreateVehicleSaleOrderReq() {
    }

    public String getDepreciaitionPrice() {
        return depreciaitionPrice;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setDepreciaitionPrice(String depreciaitionPrice) {
        this.depreciaitionPrice = depreciaitionPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
