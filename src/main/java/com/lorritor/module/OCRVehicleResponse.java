package com.lorritor.module;

import com.google.gson.annotations.SerializedName;

/** Both sides of a vehicle licence; the server's data holds them under "front" and "back". */
public class OCRVehicleResponse extends BaseResponse {
    @SerializedName("front")
    public OCRVehicleFrontResponse fontResponse;
    @SerializedName("back")
    public OCRVehicleBackResponse backResponse;
    public String partner_order_id;
}
