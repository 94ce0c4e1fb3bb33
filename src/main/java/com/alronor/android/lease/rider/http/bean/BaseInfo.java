package com.alronor.android.lease.rider.http.bean;

/**
 * Request body with no parameters of its own; Gson sends it as an empty object.
 */
public class BaseInfo {

}
