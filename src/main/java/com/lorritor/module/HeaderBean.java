/*
 * Signature time and signature, used as the header object of OCRDriveBean.
 */
package com.lorritor.module;

public class HeaderBean {
    public String sign_time;
    public String sign;
}
