/*
 * Request body with one field, the identity-card photo for a quality check.
 */
package com.lorritor.module;

public class QualityRequestBean {
    public String idcard_photo;
}
