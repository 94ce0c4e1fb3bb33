package com.lorritor;

import com.lorritor.module.BaseResponse;

/** Results of a card / licence recognition (T: OCRBankResponse, OCRDriveResponse or OCRVehicleResponse). */
public interface OcrCallback<T extends BaseResponse> {
    void showLoading(boolean isShow);

    void onResult(T response);

    void onSuccess(T response);

    void onComplete(T response);

    void onError(BaseResponse response);

    void onFailure(BaseResponse response);
}
