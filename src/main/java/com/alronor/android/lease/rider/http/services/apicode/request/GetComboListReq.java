/*
 * Holds a bianhao string and an int service type with plain accessors; the string is null and the
 * type is 0 until set.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class GetComboListReq {

    public String bianhao;
    public int serviceType;

    public String getBianhao() {
        return bianhao;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
