/*
 * Receives the progress and outcome of an image quality check; error and failure answers arrive as
 * a plain BaseResponse.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityResponse;

public interface QualityListener {
    void showLoading(boolean isShow);

    void onImageUploaded();

    void onError(BaseResponse response);

    void onQualityResult(QualityResponse response);

    void onQualityFailure(BaseResponse response);
}
