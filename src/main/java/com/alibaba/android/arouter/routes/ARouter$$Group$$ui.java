/*
 * Fills a caller-supplied map with the screens of the "ui" route group. Each entry is keyed by a
 * route path and holds a RouteMeta that names the ACTIVITY type, the activity class to open, a
 * lowercased copy of the path, the group name "ui", and a fixed set of trailing arguments. The
 * class keeps no state of its own. Everything it builds goes into the map passed to loadInto, so
 * the caller owns that map and decides when it gets filled. Finding a screen later depends on the
 * exact key string, so the key and the stored path of an entry need to be edited together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alronor.android.lease.rider.ui.address.ServiceCityListActivity;
import com.alronor.android.lease.rider.ui.battery.cabinet.BatteryCabinetActivity;
import com.alronor.android.lease.rider.ui.battery.cabinetrecord.BatteryCabinetRecordActivity;
import com.alronor.android.lease.rider.ui.battery.change.BatteryChangeActivity;
import com.alronor.android.lease.rider.ui.battery.combobuy.BatteryComboBuyListActivity;
import com.alronor.android.lease.rider.ui.battery.location.BatteryLocationActivity;
import com.alronor.android.lease.rider.ui.battery.orderdetail.BatteryOrderDetailActivity;
import com.alronor.android.lease.rider.ui.battery.orderrenew.BatteryOrderRenewRecordListActivity;
import com.alronor.android.lease.rider.ui.combo.agreement.ComboAgreementActivity;
import com.alronor.android.lease.rider.ui.combo.buydetail.ComboBuyDetailActivity;
import com.alronor.android.lease.rider.ui.combo.buylist.ComboBuyListActivity;
import com.alronor.android.lease.rider.ui.combo.vehiclesale.VehicleSaleComboActivity;
import com.alronor.android.lease.rider.ui.component.webview.XWebViewActivity;
import com.alronor.android.lease.rider.ui.component.weex.WXContainerActivity;
import com.alronor.android.lease.rider.ui.driverless.exam.ExamAnswerActivity;
import com.alronor.android.lease.rider.ui.driverless.exam.ExamResultActivity;
import com.alronor.android.lease.rider.ui.driverless.exam.ExamShowAnswerActivity;
import com.alronor.android.lease.rider.ui.main.HealthCheckActivity;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.ScanQrCodeActivity;
import com.alronor.android.lease.rider.ui.main.SettingsActivity;
import com.alronor.android.lease.rider.ui.main.WelcomeActivity;
import com.alronor.android.lease.rider.ui.message.detail.MessageDetailActivity;
import com.alronor.android.lease.rider.ui.message.list.MessageListActivity;
import com.alronor.android.lease.rider.ui.message.pushmanage.PushManageActivity;
import com.alronor.android.lease.rider.ui.order.changerecords.OrderChangeRecordsActivity;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.renewrecord.OrderRenewRecordListActivity;
import com.alronor.android.lease.rider.ui.order.vehiclesale.VehicleSaleOrderDetailActivity;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.alronor.android.lease.rider.ui.repair.NearbyRepairStoresActivity;
import com.alronor.android.lease.rider.ui.repair.RepairDetailActivity;
import com.alronor.android.lease.rider.ui.repair.RepairListActivity;
import com.alronor.android.lease.rider.ui.repair.RepairSubmitActivity;
import com.alronor.android.lease.rider.ui.store.detail.StoreDetailActivity;
import com.alronor.android.lease.rider.ui.store.map.StoreMapActivity;
import com.alronor.android.lease.rider.ui.store.search.SearchStoreActivity;
import com.alronor.android.lease.rider.ui.user.agreements.AgreementListActivity;
import com.alronor.android.lease.rider.ui.user.agreements.RentAgreementDetailActivity;
import com.alronor.android.lease.rider.ui.user.agreements.RentAgreementListActivity;
import com.alronor.android.lease.rider.ui.user.emergencycontact.EmergencyContactActivity;
import com.alronor.android.lease.rider.ui.user.identity.IdentityActivity;
import com.alronor.android.lease.rider.ui.user.login.LoginActivity;
import com.alronor.android.lease.rider.ui.user.modify.ModifyActivity;
import com.alronor.android.lease.rider.ui.user.myqrcode.MyQRCodeActivity;
import com.alronor.android.lease.rider.ui.user.myviolation.MyViolationActivity;
import com.alronor.android.lease.rider.ui.user.myviolation.ViolationDetailActivity;
import com.alronor.android.lease.rider.ui.user.personalinfo.PersonInfoActivity;
import com.alronor.android.lease.rider.ui.user.rpauth.manual.RpAuthManualActivity;
import com.alronor.android.lease.rider.ui.user.rpauth.result.RpAuthResultActivity;
import com.alronor.android.lease.rider.ui.vehicle.location.VehicleLocationActivity;
import com.alronor.android.lease.rider.ui.vehicle.track.VehicleTrackActivity;

import java.util.Map;

/**
 * Implements IRouteGroup through its one method, loadInto, which writes 53 entries. Every key
 * begins with "/ui/", matching the group argument "ui" that is passed to each RouteMeta.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Loads the data into the given map
   *
   * @param atlas
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call pairs the lookup key with a RouteMeta whose third argument is the same path in
    // lowercase. Here the key "/ui/address/serviceCityList" is stored with the path
    // "/ui/address/servicecitylist". Code reading the path from the RouteMeta therefore sees the
    // lowercase form, while a map lookup needs the mixed-case key, because String keys are
    // compared with case-sensitive equals.
    atlas.put("/ui/address/serviceCityList", RouteMeta.build(RouteType.ACTIVITY, ServiceCityListActivity.class, "/ui/address/servicecitylist", "ui", null, -1, -2147483648));
    // When the key is already all lowercase, as in "/ui/battery/cabinet", the key and the stored
    // path are the same string. A new screen still needs both strings written out, with only the
    // third argument lowercased.
    atlas.put("/ui/battery/cabinet", RouteMeta.build(RouteType.ACTIVITY, BatteryCabinetActivity.class, "/ui/battery/cabinet", "ui", null, -1, -2147483648));
    // The arguments after the path are the same in every entry: "ui", null, -1 and -2147483648
    // (Integer.MIN_VALUE). A new entry that copies them is registered the same way as its
    // neighbours.
    atlas.put("/ui/battery/cabinetRecord", RouteMeta.build(RouteType.ACTIVITY, BatteryCabinetRecordActivity.class, "/ui/battery/cabinetrecord", "ui", null, -1, -2147483648));
    atlas.put("/ui/battery/change", RouteMeta.build(RouteType.ACTIVITY, BatteryChangeActivity.class, "/ui/battery/change", "ui", null, -1, -2147483648));
    // Keys are put in alphabetical order of path, as a layout convention only. Lookup does not
    // depend on order, and since no key repeats, no put here overwrites another.
    atlas.put("/ui/battery/comboBuyList", RouteMeta.build(RouteType.ACTIVITY, BatteryComboBuyListActivity.class, "/ui/battery/combobuylist", "ui", null, -1, -2147483648));
    atlas.put("/ui/battery/location", RouteMeta.build(RouteType.ACTIVITY, BatteryLocationActivity.class, "/ui/battery/location", "ui", null, -1, -2147483648));
    atlas.put("/ui/battery/orderDetail", RouteMeta.build(RouteType.ACTIVITY, BatteryOrderDetailActivity.class, "/ui/battery/orderdetail", "ui", null, -1, -2147483648));
    atlas.put("/ui/battery/orderRenewRecordList", RouteMeta.build(RouteType.ACTIVITY, BatteryOrderRenewRecordListActivity.class, "/ui/battery/orderrenewrecordlist", "ui", null, -1, -2147483648));
    atlas.put("/ui/combo/agreement", RouteMeta.build(RouteType.ACTIVITY, ComboAgreementActivity.class, "/ui/combo/agreement", "ui", null, -1, -2147483648));
    atlas.put("/ui/combo/buyDetail", RouteMeta.build(RouteType.ACTIVITY, ComboBuyDetailActivity.class, "/ui/combo/buydetail", "ui", null, -1, -2147483648));
    atlas.put("/ui/combo/buyList", RouteMeta.build(RouteType.ACTIVITY, ComboBuyListActivity.class, "/ui/combo/buylist", "ui", null, -1, -2147483648));
    // A key and its class need not share a name. "/ui/combo/vehicleBuy" opens
    // VehicleSaleComboActivity, so searching the routes by class name will not turn up this path.
    atlas.put("/ui/combo/vehicleBuy", RouteMeta.build(RouteType.ACTIVITY, VehicleSaleComboActivity.class, "/ui/combo/vehiclebuy", "ui", null, -1, -2147483648));
    // "/ui/component/web" opens XWebViewActivity. The other activity imported from the component
    // packages, WXContainerActivity, is registered at the end under "/ui/weex/container". Key
    // segments follow the route strings, not the package layout.
    atlas.put("/ui/component/web", RouteMeta.build(RouteType.ACTIVITY, XWebViewActivity.class, "/ui/component/web", "ui", null, -1, -2147483648));
    atlas.put("/ui/driverless/examAnswer", RouteMeta.build(RouteType.ACTIVITY, ExamAnswerActivity.class, "/ui/driverless/examanswer", "ui", null, -1, -2147483648));
    atlas.put("/ui/driverless/examResult", RouteMeta.build(RouteType.ACTIVITY, ExamResultActivity.class, "/ui/driverless/examresult", "ui", null, -1, -2147483648));
    atlas.put("/ui/driverless/examShowAnswer", RouteMeta.build(RouteType.ACTIVITY, ExamShowAnswerActivity.class, "/ui/driverless/examshowanswer", "ui", null, -1, -2147483648));
    atlas.put("/ui/main/healthCheck", RouteMeta.build(RouteType.ACTIVITY, HealthCheckActivity.class, "/ui/main/healthcheck", "ui", null, -1, -2147483648));
    // The key "/ui/main/scanQRCode" is stored with the path "/ui/main/scanqrcode". A lookup that
    // uses the lowercase string as the key does not match this entry.
    atlas.put("/ui/main/scanQRCode", RouteMeta.build(RouteType.ACTIVITY, ScanQrCodeActivity.class, "/ui/main/scanqrcode", "ui", null, -1, -2147483648));
    atlas.put("/ui/main/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/ui/main/settings", "ui", null, -1, -2147483648));
    atlas.put("/ui/main/tab", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/ui/main/tab", "ui", null, -1, -2147483648));
    atlas.put("/ui/main/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/ui/main/welcome", "ui", null, -1, -2147483648));
    atlas.put("/ui/message/detail", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/ui/message/detail", "ui", null, -1, -2147483648));
    atlas.put("/ui/message/list", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/ui/message/list", "ui", null, -1, -2147483648));
    // The key "/ui/message/pushManager" opens PushManageActivity. Callers must use this key letter
    // for letter; the class name cannot be used to build it.
    atlas.put("/ui/message/pushManager", RouteMeta.build(RouteType.ACTIVITY, PushManageActivity.class, "/ui/message/pushmanager", "ui", null, -1, -2147483648));
    // The key "/ui/order/changeRecrods" has to be used exactly as spelled here. Its stored path,
    // "/ui/order/changerecrods", keeps the same letters, and a caller using any other spelling
    // gets no entry from the map.
    atlas.put("/ui/order/changeRecrods", RouteMeta.build(RouteType.ACTIVITY, OrderChangeRecordsActivity.class, "/ui/order/changerecrods", "ui", null, -1, -2147483648));
    atlas.put("/ui/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/ui/order/detail", "ui", null, -1, -2147483648));
    // "/ui/order/detail" and "/ui/order/detailVehicleSale" share a prefix but are unrelated keys
    // to the map. A lookup of one never resolves to the other's activity.
    atlas.put("/ui/order/detailVehicleSale", RouteMeta.build(RouteType.ACTIVITY, VehicleSaleOrderDetailActivity.class, "/ui/order/detailvehiclesale", "ui", null, -1, -2147483648));
    atlas.put("/ui/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/ui/order/list", "ui", null, -1, -2147483648));
    atlas.put("/ui/order/renewRecordList", RouteMeta.build(RouteType.ACTIVITY, OrderRenewRecordListActivity.class, "/ui/order/renewrecordlist", "ui", null, -1, -2147483648));
    // "/ui/pay/sdk" is the only key under the pay segment and opens PayActivity. Its key and
    // stored path are identical, since both are already lowercase.
    atlas.put("/ui/pay/sdk", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/ui/pay/sdk", "ui", null, -1, -2147483648));
    atlas.put("/ui/repair/detail", RouteMeta.build(RouteType.ACTIVITY, RepairDetailActivity.class, "/ui/repair/detail", "ui", null, -1, -2147483648));
    atlas.put("/ui/repair/list", RouteMeta.build(RouteType.ACTIVITY, RepairListActivity.class, "/ui/repair/list", "ui", null, -1, -2147483648));
    // NearbyRepairStoresActivity is filed under the key "/ui/repair/nearbyStores". The repair
    // entries keep alphabetical order: detail, list, nearbyStores, submit.
    atlas.put("/ui/repair/nearbyStores", RouteMeta.build(RouteType.ACTIVITY, NearbyRepairStoresActivity.class, "/ui/repair/nearbystores", "ui", null, -1, -2147483648));
    atlas.put("/ui/repair/submit", RouteMeta.build(RouteType.ACTIVITY, RepairSubmitActivity.class, "/ui/repair/submit", "ui", null, -1, -2147483648));
    atlas.put("/ui/store/detail", RouteMeta.build(RouteType.ACTIVITY, StoreDetailActivity.class, "/ui/store/detail", "ui", null, -1, -2147483648));
    atlas.put("/ui/store/map", RouteMeta.build(RouteType.ACTIVITY, StoreMapActivity.class, "/ui/store/map", "ui", null, -1, -2147483648));
    atlas.put("/ui/store/search", RouteMeta.build(RouteType.ACTIVITY, SearchStoreActivity.class, "/ui/store/search", "ui", null, -1, -2147483648));
    // The user section holds 13 entries, running through "/ui/user/violationDetail". Each entry
    // sits under "/ui/user/" regardless of which user subpackage its activity comes from.
    atlas.put("/ui/user/agreementList", RouteMeta.build(RouteType.ACTIVITY, AgreementListActivity.class, "/ui/user/agreementlist", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/emergencyContact", RouteMeta.build(RouteType.ACTIVITY, EmergencyContactActivity.class, "/ui/user/emergencycontact", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/identity", RouteMeta.build(RouteType.ACTIVITY, IdentityActivity.class, "/ui/user/identity", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/user/login", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/modify", RouteMeta.build(RouteType.ACTIVITY, ModifyActivity.class, "/ui/user/modify", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/myQRCode", RouteMeta.build(RouteType.ACTIVITY, MyQRCodeActivity.class, "/ui/user/myqrcode", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/myViolation", RouteMeta.build(RouteType.ACTIVITY, MyViolationActivity.class, "/ui/user/myviolation", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/personInfo", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/ui/user/personinfo", "ui", null, -1, -2147483648));
    // RentAgreementDetailActivity and RentAgreementListActivity come from the same package as
    // AgreementListActivity but have their own keys. Opening one never reaches the others through
    // a shared path.
    atlas.put("/ui/user/rentAgreementDetail", RouteMeta.build(RouteType.ACTIVITY, RentAgreementDetailActivity.class, "/ui/user/rentagreementdetail", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/rentAgreementList", RouteMeta.build(RouteType.ACTIVITY, RentAgreementListActivity.class, "/ui/user/rentagreementlist", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/rpAuthManual", RouteMeta.build(RouteType.ACTIVITY, RpAuthManualActivity.class, "/ui/user/rpauthmanual", "ui", null, -1, -2147483648));
    atlas.put("/ui/user/rpAuthResult", RouteMeta.build(RouteType.ACTIVITY, RpAuthResultActivity.class, "/ui/user/rpauthresult", "ui", null, -1, -2147483648));
    // ViolationDetailActivity shares a package with MyViolationActivity. Its key is
    // "/ui/user/violationDetail", so alphabetical order places it at the end of the user section
    // rather than beside "/ui/user/myViolation".
    atlas.put("/ui/user/violationDetail", RouteMeta.build(RouteType.ACTIVITY, ViolationDetailActivity.class, "/ui/user/violationdetail", "ui", null, -1, -2147483648));
    // "/ui/vehicle/location" and "/ui/battery/location" end in the same segment but are separate
    // keys. Both can be registered because the map compares whole strings.
    atlas.put("/ui/vehicle/location", RouteMeta.build(RouteType.ACTIVITY, VehicleLocationActivity.class, "/ui/vehicle/location", "ui", null, -1, -2147483648));
    atlas.put("/ui/vehicle/track", RouteMeta.build(RouteType.ACTIVITY, VehicleTrackActivity.class, "/ui/vehicle/track", "ui", null, -1, -2147483648));
    // Last entry of the group. Each entry is written with put, so calling loadInto on a map that
    // already holds these keys replaces their RouteMeta values with new ones built here.
    atlas.put("/ui/weex/container", RouteMeta.build(RouteType.ACTIVITY, WXContainerActivity.class, "/ui/weex/container", "ui", null, -1, -2147483648));
  }
}
