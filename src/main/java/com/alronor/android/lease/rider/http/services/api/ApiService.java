/*
 * Declares the Retrofit endpoints, all sent as POST and each returning an RxJava Observable of a
 * BaseResp envelope. Request objects go through whatever body converter Retrofit is configured
 * with. Results come nested in BaseData, or in BaseData2 when a list is paired with a Page for
 * paging. Uploads are the one multipart call; every other method sends a single JSON body.
 */
package com.alronor.android.lease.rider.http.services.api;

import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreTypeListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreBatteryComboListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreDetailReq;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreVehicleComboListReq;
import com.alronor.android.lease.rider.http.services.api.request.LoginReq;
import com.alronor.android.lease.rider.http.services.api.request.SendVerificationCodeReq;
import com.alronor.android.lease.rider.http.services.api.response.LoginResp;
import com.alronor.android.lease.rider.http.services.lease.response.UploadFileResp;
import com.alronor.android.lease.rider.model.Address;
import com.alronor.android.lease.rider.model.BatteryCombo;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.model.StoreType;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * sendVerificationCode and driverLogin post to the same auth/driverLogin path, so only their body
 * content tells them apart. In uploadFile the part name embeds a quoted filename, which makes the
 * part's Content-Disposition label it image.png whatever the file's actual content.
 */
public interface ApiService {

    /**
     * 发送验证码
     */
    @POST("auth/driverLogin")
    Observable<BaseResp> sendVerificationCode(@Body SendVerificationCodeReq req);

    /**
     * 登录
     */
    @POST("auth/driverLogin")
    Observable<BaseResp<LoginResp>> driverLogin(@Body LoginReq req);


     /**
      * Takes the shared BaseInfo bean rather than a dedicated request class and returns the city
      * list wrapped in BaseData.
      */
     @POST("rent-server/findAllCityAction")
     Observable<BaseResp<BaseData<List<Address>>>> findAllCity(@Body BaseInfo baseInfo);

    /**
     * 获取首页(门店)类型信息
     */
    @POST("usercenter/storeMap")
    Observable<BaseResp<BaseData<List<StoreType>>>> getStoreMap(@Body GetHomeStoreTypeListReq req);

    /**
     * 获取首页（门店）列表
     */
    @POST("usercenter/storeMapDetail")
    Observable<BaseResp<BaseData<List<Store>>>> getStoreMapDetail(@Body GetHomeStoreListReq req);

    /**
     * 获取车电套餐
     */
    @POST("rent-server/findAppStorePackageList")
    Observable<BaseResp<BaseData2<List<Combo>, Page>>> findAppStorePackageList(@Body GetStoreVehicleComboListReq req);

    /**
     * 获取门店详情
     */
    @POST("usercenter/findStoreDetailById")
    Observable<BaseResp<BaseData<Store>>> findStoreDetailById(@Body GetStoreDetailReq req);


    /**
     * 获取门店电池套餐列表
     */
    @POST("order/findGoodsRentList")
    Observable<BaseResp<BaseData2<List<BatteryCombo>,Page>>> findGoodsRentList(@Body GetStoreBatteryComboListReq req);


    /**
     * 图片上传
     */
    @Multipart
    @POST("biz/upload/singlefile")
    Observable<BaseResp<BaseData<UploadFileResp>>> uploadFile(@Part("file\";filename=\"image.png") RequestBody uploadFileReqBody);
}
