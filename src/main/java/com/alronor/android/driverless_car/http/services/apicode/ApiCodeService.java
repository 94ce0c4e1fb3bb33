package com.alronor.android.driverless_car.http.services.apicode;

import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.driverless_car.http.annotation.API;
import com.alronor.android.driverless_car.http.bean.BaseInfo;
import com.alronor.android.driverless_car.http.bean.PageReq;
import com.alronor.android.driverless_car.http.services.apicode.request.GetCarDetailReq;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarInstructionReq;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarVoiceReq;
import com.alronor.android.driverless_car.http.services.apicode.response.GetVoicePlayListResp;
import com.alronor.android.driverless_car.model.Car;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ApiCode方式的Api
 */
public interface ApiCodeService {
    /**
     * 获取车辆列表
     */
    @API(code = "10001")
    @POST("driverlesscar/apiservice")
    Observable<BaseResp<BaseData2<List<Car>, Page>>> getCarList(@Body PageReq req);


    /**
     * 获取车辆详情
     */
    @API(code = "70002")
    @POST("driverlesscar/apiservice")
    Observable<BaseResp<BaseData<Car>>> getCarDetail(@Body GetCarDetailReq req);


    /**
     * 发送指定车辆指令
     */
    @API(code = "10002")
    @POST("driverlesscar/apiservice")
    Observable<BaseResp<Void>> sendCarInstruction(@Body SendCarInstructionReq req);


    /**
     * 发送播放接口   10006
     */
    @API(code = "10006")
    @POST("driverlesscar/apiservice")
    Observable<BaseResp<Void>> sendCarVoice(@Body SendCarVoiceReq req);

    /**
     * 获取播放列表
     */
    @API(code = "11001")
    @POST("driverlesscar/apiservice")
    Observable<BaseResp<BaseData<GetVoicePlayListResp>>> getVoicePlayList(@Body BaseInfo req);

}
