/*
 * Name and phone of the saved emergency contact; the class declares only getters, so callers read
 * the values and do not change them.
 */
package com.alronor.android.lease.rider.http.services.apicode.response;

public class GetEmergencyContactResp {
    public String name;
    public String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
