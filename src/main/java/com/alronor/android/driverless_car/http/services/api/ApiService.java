/*
 * Login endpoint that posts a LoginReq as the request body and emits the wrapped LoginResp through
 * an RxJava Observable.
 */
package com.alronor.android.driverless_car.http.services.api;

import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.driverless_car.http.services.api.request.LoginReq;
import com.alronor.android.driverless_car.http.services.api.response.LoginResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("auth//loginUgv")
    Observable<BaseResp<LoginResp>> login(@Body LoginReq req);
}
