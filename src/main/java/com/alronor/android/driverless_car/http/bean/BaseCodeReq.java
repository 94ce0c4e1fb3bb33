/*
 * Request envelope that Gson writes as a code plus parameter object; ApiConverterCodeFactory wraps
 * each request body in one.
 */
package com.alronor.android.driverless_car.http.bean;

public class BaseCodeReq {

  public String code;
  public Object parameter;

  public String getCode() {
    return code;
  }

  public Object getParameter() {
    return parameter;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setParameter(Object parameter) {
    this.parameter = parameter;
  }

}
