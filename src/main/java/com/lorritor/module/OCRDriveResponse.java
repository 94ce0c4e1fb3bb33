package com.lorritor.module;

import com.google.gson.annotations.SerializedName;

/** Both sides of a driving licence; the server's data holds them under "front" and "back". */
public class OCRDriveResponse extends BaseResponse {
    @SerializedName("front")
    public OCRDriveFrontResponse fontResponse;
    @SerializedName("back")
    public OCRDriveBackResponse backResponse;
    public String partner_order_id;
}
