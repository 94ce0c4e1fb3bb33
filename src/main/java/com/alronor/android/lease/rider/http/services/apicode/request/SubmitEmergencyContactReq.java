/*
 * Request body with the emergency contact's name and phone; both are sent as set, and this class
 * does no checking.
 */
package com.alronor.android.lease.rider.http.services.apicode.request;

public class SubmitEmergencyContactReq {
    public String name;
    public String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
