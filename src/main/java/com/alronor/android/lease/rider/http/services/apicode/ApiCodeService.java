/*
 * Declares the backend calls the rider app makes through Retrofit, each returned as an RxJava
 * Observable for a POST with a single JSON body. Calls are grouped by path: order, rent-server,
 * vehicle, charging, biz, dispatch-server and pay-server, each ending in apiservice. Many methods
 * share one path and differ only in their @API code and their body and response types. Paged
 * queries answer with BaseResp around BaseData2, which pairs a List with a Page. Single payloads
 * come in BaseData; some calls wrap a response type directly, and others declare a bare BaseResp
 * or BaseResp<Void> with no typed payload.
 */
package com.alronor.android.lease.rider.http.services.apicode;

import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.http.annotation.API;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.bean.PageReq;
import com.alronor.android.lease.rider.http.services.apicode.request.ApplyReturnBatteryReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryCheckOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryEnabledReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelVehicleSaleOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryChangeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatterySoldOutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckHelmetReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckUserScanReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateVehicleSaleOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.EditPushTreeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryBuyListReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryByQrCodeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryChangeConfirmInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryLocationReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryOrderDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryOrderRenewListReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetCabinetStatusRep;
import com.alronor.android.lease.rider.http.services.apicode.request.GetComboBuyDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetComboListReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetHealthInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderDeviceChangeRecordsReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderRenewListReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetPaySdkInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetRPCertificationOrderIdReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetRenewOrderPayNumberReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetVehicleSaleOrderDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetVehicleTracksReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetViolationDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetViolationListReq;
import com.alronor.android.lease.rider.http.services.apicode.request.OpenChargingCabinetReq;
import com.alronor.android.lease.rider.http.services.apicode.request.RenewOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.RetryOpenCabinetRep;
import com.alronor.android.lease.rider.http.services.apicode.request.SendRpAuthManualVCodeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitBatteryChangeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitEmergencyContactReq;
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitRpAuthManualReq;
import com.alronor.android.lease.rider.http.services.apicode.request.UpdateRPCertificationResultReq;
import com.alronor.android.lease.rider.http.services.apicode.request.UpdateUserInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.request.VehicleLockOrUnlockReq;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryEnabledResp;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewCheckResp;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatteryChangeResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatterySoldOutResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckHelmetResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserOrderStatusResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserRpAuthResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserScanResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckVehicleSaleAvailableResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateBatteryOrderResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateOrderResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CreateVehicleSaleOrderResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetAgreementListResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryByQrCodeResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryChangeConfirmInfoResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryLocationResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryOrderRenewListResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetCabinetStatusResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetComboBuyDetailResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetEmergencyContactResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetHealthInfoResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetMyDevicesResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetOrderRenewListResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetRenewOrderPayNumberResp;
import com.alronor.android.lease.rider.http.services.apicode.response.OpenChargingCabinetResp;
import com.alronor.android.lease.rider.http.services.apicode.response.RenewOrderResp;
import com.alronor.android.lease.rider.model.BatteryCombo;
import com.alronor.android.lease.rider.model.BatteryOrder;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.Order;
import com.alronor.android.lease.rider.model.OrderChangeRecord;
import com.alronor.android.lease.rider.model.OrderCharging;
import com.alronor.android.lease.rider.model.PushTree;
import com.alronor.android.lease.rider.model.Region;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.model.VehicleTrack;
import com.alronor.android.lease.rider.model.Violation;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiCodeService {

    /**
     * 服务ID : 90004
     * 描述 : 获取用户订单列表
     */
    @API(code = "90004")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData2<List<Order>, Page>>> getOrderPage(@Body PageReq req);

    /**
     * 服务ID : 91003
     * 描述 : 获取电池订单列表
     */
    @API(code = "91003")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData2<List<BatteryOrder>, Page>>> getBatteryOrderPage(@Body PageReq req);

    /**
     * 服务ID : 50002
     * 描述 : 线下换电接口
     */
    @API(code = "50002")
    @POST("rent-server/apiservice")
    Observable<BaseResp> runRentServerTask(@Body BaseInfo req);


    /**
     * 服务ID : 15085
     * 描述 : 获取结构树
     */
    @API(code = "15085")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<List<PushTree>>>> getPushTree(@Body BaseInfo req);


    /**
     * 服务ID : 15086
     * 描述 : 保存推送设置
     */
    @API(code = "15086")
    @POST("vehicle/apiservice")
    Observable<BaseResp> editPushTree(@Body EditPushTreeReq req);

    /**
     * 服务ID : 20001
     * 描述 : 用户app版本检测
     */
    @API(code = "20001")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp<BaseData<GetHealthInfoResp>>> getHealthInfo(@Body GetHealthInfoReq req);


    /**
     * 服务ID : 10054
     * 描述 : 最后充电查询
     */
    @API(code = "10054")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData2<List<OrderCharging>, Page>>> getOrderChargingPage(@Body PageReq req);


    /**
     * 服务ID : 32771
     * 描述 : 查询柜机状态
     */
    @API(code = "32771")
    @POST("charging/apiservice")
    Observable<BaseResp<GetCabinetStatusResp>> getCabinetStatus(@Body GetCabinetStatusRep req);

    /**
     * 服务ID : 32769
     * 描述 : 开启充电柜
     */
    @API(code = "32769")
    @POST("charging/apiservice")
    Observable<BaseResp<OpenChargingCabinetResp>> openChargingCabinet(@Body OpenChargingCabinetReq req);

    /**
     * 服务ID : 32772
     * 描述 : 重试开启充电柜
     */
    @API(code = "32772")
    @POST("charging/apiservice")
    Observable<BaseResp> retryOpenCabinet(@Body RetryOpenCabinetRep req);


    /**
     * 服务ID : 10029
     * 描述 : 取消订单
     */
    @API(code = "10029")
    @POST("order/apiservice")
    Observable<BaseResp> cancelOrder(@Body CancelOrderReq req);


    /**
     * 服务ID : 90005
     * 描述 : 查询订单详情
     */
    @API(code = "90005")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<Order>>> getOrderDetail(@Body GetOrderDetailReq req);


    /**
     * 服务ID : 90010
     * 描述 : 购买租车套餐轮询
     */
    @API(code = "90010")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<Boolean>>> checkPayOrderTimeout(@Body CheckPayOrderTimeoutReq req);

    /**
     * 服务ID : 20010
     * 描述 : 查询用户是否绑有车辆
     */
    @API(code = "20010")
    @POST("rent-server/apiservice")
    Observable<BaseResp<CheckUserScanResp>> checkUserScan(@Body CheckUserScanReq req);

    /**
     * 服务ID : 20011
     * 描述 : 查询订单状态
     */
    @API(code = "20011")
    @POST("rent-server/apiservice")
    Observable<BaseResp<CheckUserOrderStatusResp>> checkUserOrderStatus(@Body BaseInfo req);


    /**
     * 服务ID : 11206
     * 描述 : 用户扫码挂锁接口
     */
    @API(code = "11206")
    @POST("biz/apiservice")
    Observable<BaseResp> vehicleLockOrUnlock(@Body VehicleLockOrUnlockReq req);


    /**
     * 服务ID : 90009
     * 描述 : 续费信息总数
     */
    @API(code = "90009")
    @POST("order/apiservice")
    Observable<BaseResp<GetRenewOrderPayNumberResp>> getRenewOrderPayNumber(@Body GetRenewOrderPayNumberReq req);

    /**
     * 服务ID : 50004
     * 描述 : 查询电池订单详情
     */
    @API(code = "50004")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<BatteryOrder>>> getBatteryOrderDetail(@Body GetBatteryOrderDetailReq req);

    /**
     * 服务ID : 60103
     * 描述 : 取消支付订单
     */
    @API(code = "60103")
    @POST("order/apiservice")
    Observable<BaseResp> cancelBatteryOrder(@Body CancelBatteryOrderReq req);

    /**
     * 服务ID : 50005
     * 描述 : 查询电池的续费列表
     */
    @API(code = "50005")
    @POST("order/apiservice")
    Observable<BaseResp<GetBatteryOrderRenewListResp>> getBatteryOrderRenewList(@Body GetBatteryOrderRenewListReq req);

    /**
     * 服务ID : 50006
     * 描述 : 下单支付轮询
     */
    @API(code = "50006")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<Boolean>>> checkBatteryPayOrderTimeout(@Body CheckBatteryPayOrderTimeoutReq req);


    /**
     * 服务ID : 90012
     * 描述 : 购车接口
     */
    @API(code = "90012")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<CreateVehicleSaleOrderResp>>> createVehicleSaleOrder(@Body CreateVehicleSaleOrderReq req);


    /**
     * 服务ID : 90014
     * 描述 : 查询购车详情
     */
    @API(code = "90014")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<Order>>> getVehicleSaleOrderDetail(@Body GetVehicleSaleOrderDetailReq req);

    /**
     * 服务ID : 90015
     * 描述 : 取消购车
     */
    @API(code = "90015")
    @POST("order/apiservice")
    Observable<BaseResp> cancelVehicleSaleOrder(@Body CancelVehicleSaleOrderReq req);

    /**
     * 服务ID : 90019
     * 描述 : 查询车型是否还有库存
     */
    @API(code = "90019")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<CheckVehicleSaleAvailableResp>>> checkVehicleSaleAvailable(@Body BaseInfo req);

    /**
     * 服务ID : 90011
     * 描述 : 查询套餐详情
     */
    @API(code = "90011")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<Combo>>> getCombo(@Body BaseInfo req);

    /**
     * 服务ID : 90007
     * 描述 : 首页查询进行订单列表
     */
    @API(code = "90007")
    @POST("order/apiservice")
    Observable<BaseResp<GetOrderRenewListResp>> getOrderRenewList(@Body GetOrderRenewListReq req);

    /**
     * 服务ID : 90013
     * 描述 : 查询所有的制作中订单列表
     */
    @API(code = "90013")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData2<List<Order>, Page>>> getOrderListPage(@Body PageReq req);

    /**
     * 服务ID : 90020
     */
    @API(code = "90020")
    @POST("order/apiservice")
    Observable<BaseResp> runOrderAction(@Body BaseInfo req);

    /**
     * 服务ID : 60033
     * 描述 : 查询订单违章详情
     */
    @API(code = "60033")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<Violation>>> getViolationDetail(@Body GetViolationDetailReq req);

    /**
     * 服务ID : 90074
     * 描述 : 申请退还电池接口
     */
    @API(code = "90074")
    @POST("vehicle/apiservice")
    Observable<BaseResp> applyReturnBattery(@Body ApplyReturnBatteryReq req);

    /**
     * 服务ID : 90010
     * 描述 : 查询电池是否启用
     */
    @API(code = "90010")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BatteryEnabledResp>> checkBatteryEnabled(@Body BatteryEnabledReq req);

    /**
     * 服务ID : 11104
     * 描述 : 查询是否有换电订单
     */
    @API(code = "11104")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<CheckBatteryChangeResp>>> checkBatteryChange(@Body CheckBatteryChangeReq req);

    /**
     * 服务ID : 24101
     * 描述 : 用户确认换电信息接口
     */
    @API(code = "24101")
    @POST("vehicle/apiservice")
    Observable<BaseResp<Void>> submitBatteryChange(@Body SubmitBatteryChangeReq req);

    /**
     * 服务ID : 15033
     * 描述 : 查询用户违章列表
     */
    @API(code = "15033")
    @POST("biz/apiservice")
    Observable<BaseResp<BaseData2<List<Violation>, Page>>> getViolationList(@Body GetViolationListReq req);

    /**
     * 服务ID : 24102
     * 描述 : 查询换电获取的电池信息接口
     */
    @API(code = "24102")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<GetBatteryChangeConfirmInfoResp>>> getBatteryChangeConfirmInfo(@Body GetBatteryChangeConfirmInfoReq req);

    /**
     * 服务ID : 77070
     * 描述 : 检查电池续费套餐
     */
    @API(code = "77070")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<BatteryOrderRenewCheckResp>>> checkBatteryOrderRenew(@Body BatteryCheckOrderRenewReq req);

    /**
     * 服务ID : 99906
     * 描述 : 查询用户附近电池
     */
    @API(code = "99906")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<GetBatteryLocationResp>>> getBatteryLocation(@Body GetBatteryLocationReq req);

    /**
     * 服务ID : 60081
     * 描述 : 更新认证结果
     */
    @API(code = "60081")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp> updateRpCertificationResult(@Body UpdateRPCertificationResultReq req);

    /**
     * 服务ID : 60080
     * 描述 : 获取订单ID
     */
    @API(code = "60080")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp<BaseData<String>>> getRpCertificationOrderId(@Body GetRPCertificationOrderIdReq req);

    /**
     * 服务ID : 90908
     * 描述 : 检查头盔
     */
    @API(code = "90908")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<CheckHelmetResp>>> checkHelmet(@Body CheckHelmetReq req);

    /**
     * 服务ID : 99905
     * 描述 : 检查电池卖完了吗
     */
    @API(code = "99905")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<CheckBatterySoldOutResp>>> checkBatterySoldOut(@Body CheckBatterySoldOutReq req);

    /**
     * 服务ID : 90909
     * 描述 : 查询套餐详情
     */
    @API(code = "90909")
    @POST("rent-server/apiservice")
    Observable<BaseResp<BaseData<GetComboBuyDetailResp>>> getComboBuyDetail(@Body GetComboBuyDetailReq req);

    /**
     * 服务ID : 10016
     * 描述 : 租车支付
     */
    @API(code = "10016")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<RenewOrderResp>>> renewOrder(@Body RenewOrderReq req);

    /**
     * 服务ID : 99902
     * 描述 : 电池下单
     */
    @API(code = "99902")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<CreateBatteryOrderResp>>> createBatteryOrder(@Body CreateBatteryOrderReq req);

    /**
     * 服务ID : 99901
     * 描述 : 获取门店的电池套餐列表
     */
    @API(code = "99901")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<List<BatteryCombo>>>> getBatteryBuyList(@Body GetBatteryBuyListReq req);

    /**
     * 服务ID : 99904
     * 描述 : 电池订单续费
     */
    @API(code = "99904")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<BatteryOrderRenewResp>>> renewBatteryOrder(@Body BatteryOrderRenewReq req);

    /**
     * 获取region
     * 服务ID : 90080
     * 描述 : 获取地区树
     */
    @API(code = "90080")
    @POST("biz/apiservice")
    Observable<BaseResp<BaseData<List<Region<Region<Region>>>>>> getRegionTree(@Body BaseInfo req);

    /**
     * 获取我的设备列表
     * 服务ID : 90076
     * 描述 : 根据身份ID查询地图设备
     */
    @API(code = "90076")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<GetMyDevicesResp>>> getMyDevices(@Body BaseInfo req);

    /**
     * 服务ID : 90077
     * 描述 : 获取二维码对应的电池信息
     */
    @API(code = "90077")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<GetBatteryByQrCodeResp>>> getBatteryByQrCode(@Body GetBatteryByQrCodeReq req);

    /**
     * 租车套餐列表
     * 服务ID : 20009
     * 描述 : 套餐列表
     */
    @API(code = "20009")
    @POST("rent-server/apiservice")
    Observable<BaseResp<BaseData<List<Combo>>>> getComboList(@Body GetComboListReq req);

    /**
     * 服务ID : 66001
     * 描述 : 设置紧急联系人
     */
    @API(code = "66001")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp> submitEmergencyContact(@Body SubmitEmergencyContactReq req);

    /**
     * 服务ID : 66002
     * 描述 : 查询设置紧急联系人预录数据
     */
    @API(code = "66002")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp<BaseData<GetEmergencyContactResp>>> getEmergencyContact(@Body BaseInfo req);

    /**
     * 服务ID : 15004
     * 描述 : 发送人工审核验证码
     */
    @API(code = "15004")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp> sendRpAuthManualVCode(@Body SendRpAuthManualVCodeReq req);

    /**
     * 服务ID : 66601
     * 描述 : 修改用户信息
     */
    @API(code = "66601")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp> updateUserInfo(@Body UpdateUserInfoReq req);

    /**
     * 服务ID : 80004
     * 描述 : 检测是否需要进行实名认证
     */
    @API(code = "80004")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp<CheckUserRpAuthResp>> checkUserRpAuth(@Body BaseInfo req);

    /**
     * 服务ID : 80005
     * 描述 : 人工审核
     */
    @API(code = "80005")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp> submitRpAuthManual(@Body SubmitRpAuthManualReq req);

    /**
     * 服务ID : 60020
     * 描述 : 获取用户详情
     */
    @API(code = "60020")
    @POST("dispatch-server/apiservice")
    Observable<BaseResp<BaseData<User>>> getUser(@Body BaseInfo req);


    /**
     * 服务ID : 60306
     * 描述 : 获取车辆轨迹
     */
    @API(code = "60306")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<List<VehicleTrack>>>> getVehicleTracks(@Body GetVehicleTracksReq req);

    /**
     * 服务ID : 99907
     * 描述 : 获取协议列表
     */
    @API(code = "99907")
    @POST("vehicle/apiservice")
    Observable<BaseResp<BaseData<GetAgreementListResp>>> getAgreementList(@Body BaseInfo req);

    /**
     * 服务ID : 66006
     * 描述 : 查询设备更换历史
     */
    @API(code = "66006")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData2<List<OrderChangeRecord>, Page>>> getOrderDeviceChangeRecords(@Body GetOrderDeviceChangeRecordsReq req);

    /**
     * 服务ID : 10006
     * 描述 : 获取SDK的支付参数
     */
    @API(code = "10006")
    @POST("pay-server/apiservice")
    Observable<BaseResp<BaseData<String>>> getPaySdkInfo(@Body GetPaySdkInfoReq req);


    /**
     * 服务ID : 10015
     * 描述 : 租车下单
     */
    @API(code = "10015")
    @POST("order/apiservice")
    Observable<BaseResp<BaseData<CreateOrderResp>>> createOrder(@Body CreateOrderReq req);
}
