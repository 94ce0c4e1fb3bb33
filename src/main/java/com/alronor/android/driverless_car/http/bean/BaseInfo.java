/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.alronor.android.driverless_car.http.bean;

public class BaseInfo {

}
