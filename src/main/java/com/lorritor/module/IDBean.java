/*
 * Public string fields only; several share names with AuthBuilder's statics, such as url_notify,
 * bankcard_no, info_ext and oid_authorder.
 */
package com.lorritor.module;

public class IDBean {
    public String user_id;
    public String front_card;
    public String back_card;
    public String photo_get;
    public String idcard_front_original_photo;
    public String idcard_back_original_photo;
    public String url_notify;
    public String token;
    public String bankcard_no;
    public String info_ext;
    public String mobile_auth;
    public String info_order;
    public String oid_authorder;
    public String no_order;
    public String type_order;
}
