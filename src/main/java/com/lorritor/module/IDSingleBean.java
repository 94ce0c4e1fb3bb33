/*
 * Public string fields only: one card side's photo names, with the order and user ids.
 */
package com.lorritor.module;

public class IDSingleBean {
    public String photo_card;
    public String photo_get;
    public String side_card;
    public String idcard_front_original_photo;
    public String idcard_back_original_photo;
    public String no_order;
    public String oid_authorder;
    public String user_id;
}
