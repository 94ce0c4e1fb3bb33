/*
 * Offers the rider vehicle and battery rent agreements, using agreement lists fetched from the
 * server. Each onResume refetches and replaces both cached lists on the main thread, so taps use
 * what the last successful load stored, and the lists are empty until the first load finishes. A
 * vehicle tap opens the web screen with the first vehicle agreement or a blank title. A battery
 * tap opens the detail screen with the battery list when it has entries, or else the battery
 * agreement page with a blank title.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.response.GetAgreementListResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/user/rentAgreementList", name = "协议列表")
public class RentAgreementListActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.si_vehicle_agreement)
    SegmentItem siVehicleAgreement;
    @BindView(R.id.si_battery_agreement)
    SegmentItem siBatteryAgreement;
    /**
     * Kept as ArrayList because it is passed to the detail screen as a string array list extra.
     */
    private ArrayList<String> vehicleAgreements = new ArrayList<>();
    private ArrayList<String> batteryAgreements = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.user_rent_agreement_list_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in init refreshes the lists each time the screen comes back
        // into view.
        loadAgreements();
    }

    private void loadAgreements() {
        apiCodeService.getAgreementList(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetAgreementListResp>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetAgreementListResp>> data) {
                        // Example: vehicle ["V1", "V2"] and battery null leave vehicleAgreements
                        // holding V1 and V2 and batteryAgreements empty, so a battery tap then
                        // opens the blank battery page.
                        List<String> vehicle = data.getContent().getData().getVehicle();
                        List<String> battery = data.getContent().getData().getBattery();
                        // 车辆租赁协议
                        vehicleAgreements.clear();
                        if (vehicle != null) {
                            vehicleAgreements.addAll(vehicle);
                        }
                        // 电池租赁协议
                        batteryAgreements.clear();
                        if (battery != null) {
                            batteryAgreements.addAll(battery);
                        }
                    }
                });
    }

    /**
     * The back item and both agreement items share this handler; other ids fall through the switch
     * untouched.
     */
    @OnClick({R.id.si_vehicle_agreement, R.id.si_battery_agreement, R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // 返回
                onBackPressed();
                break;
            case R.id.si_vehicle_agreement:
                // 车辆租赁协议
                openVehicleAgreement();
                break;
            case R.id.si_battery_agreement:
                // 电池租赁协议
                openBatteryAgreement();
                break;
        }
    }

    private void openBatteryAgreement() {
        // With no battery agreements the detail list would have no rows, so the web page is opened
        // directly instead.
        if (batteryAgreements.isEmpty()) {
            openAgreementWeb(false);
        } else {
            ARouter.getInstance().build("/ui/user/rentAgreementDetail")
                    .withBoolean("EXTRA_IS_VEHICLE_RENT", false)
                    .withStringArrayList("EXTRA_LIST", batteryAgreements)
                    .navigation(activity);
        }
    }

    // Opens the first vehicle agreement directly, or the blank one when none is loaded
    private void openVehicleAgreement() {
        ARouter.getInstance().build("/ui/component/web")
                .withString("EXTRA_URL", !vehicleAgreements.isEmpty()
                        ? "https://webapp.example/rider/compact.html?tit=" + vehicleAgreements.get(0)
                        : "https://webapp.example/rider/compact.html?tit="
                )
                .navigation(activity);
    }

    /**
     * 打开网页协议
     *
     * @param vehicle 车辆
     */
    private void openAgreementWeb(boolean vehicle) {
        // /ui/component/web
        ARouter.getInstance().build("/ui/component/web")
                .withString("EXTRA_URL", vehicle
                        ? "https://webapp.example/rider/compact.html?tit="
                        : "https://webapp.example/rider/battery_agreement.html?tit="
                )
                .navigation(activity);
    }
}
