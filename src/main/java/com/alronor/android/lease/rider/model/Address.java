/*
 * Holds the province, city, country and area code of a chosen place.
 */
package com.alronor.android.lease.rider.model;

/**
 * A service city: the current city chosen on Home or in the city list.
 */
public class Address {
    public String province;
    public String city;
    public String district;
    public String country;
    public String adCode;

    /**
     * The arguments run province, city, country, adCode, so country comes third and before adCode.
     * District is not taken and stays null unless the public field is assigned directly.
     */
    public Address(String province, String city, String country, String adCode) {
        this.province = province;
        this.city = city;
        this.country = country;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getAdCode() {
        return adCode;
    }
}
