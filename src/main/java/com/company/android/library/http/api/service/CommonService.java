package com.company.android.library.http.api.service;

import com.company.android.library.http.api.response.CheckVersionUpdateResp;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 通用服務
 */

public interface CommonService {

    /**
     * 檢查版本更新
     */
    @GET("appverup")
    Observable<BaseResp<BaseData<CheckVersionUpdateResp>>> checkVersionUpdate();
}
