/*
 * A bank-card recognition answer: BaseResponse's ret_code and ret_msg plus the card's own fields.
 */
package com.lorritor.module;

public class OCRBankResponse extends BaseResponse {
    public String bank_card_photo;
    public String bank_card_no;
    public String bank_name;
    public String card_type;
    public String org_code;
    public String partner_order_id;
}
