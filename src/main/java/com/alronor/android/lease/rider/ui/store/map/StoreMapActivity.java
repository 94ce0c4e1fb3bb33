/*
 * Shows one store on a map, with a marker and an information card. init reads the store id and
 * battery flag from the intent, finds the embedded map fragment, then loads the store detail. When
 * the reply arrives, the map is cleared and one marker is added, the card is filled and the camera
 * pans to the store. The battery flag decides which count the marker badge shows, and it is passed
 * on to the detail screen. The location button and the card's click handlers read the store field
 * when they run, so they do nothing or use the latest store.
 */
package com.alronor.android.lease.rider.ui.store.map;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreDetailReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.ui.component.map.MapFragment;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

@Route(path = "/ui/store/map", name = "门店地图")
public class StoreMapActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.iv_pop_store_photo)
    public ImageView ivPopStorePhoto;
    @BindView(R.id.tv_pop_store_name)
    public TextView tvPopStoreName;
    @BindView(R.id.tv_pop_store_business_hour)
    public TextView tvPopStoreBusinessHour;
    @BindView(R.id.tv_pop_store_location)
    public TextView tvPopStoreLocation;

    @BindView(R.id.line_h1)
    public View lineH1;
    @BindView(R.id.tv_pop_vehicle_number)
    public TextView tvPopVehicleNumber;
    @BindView(R.id.tv_pop_battery_number)
    public TextView tvPopBatteryNumber;
    @BindView(R.id.tv_pop_battery_charging_number)
    public TextView tvPopBatteryChargingNumber;
    @BindView(R.id.tv_pop_repair_number)
    public TextView tvPopRepairNumber;

    @BindView(R.id.ll_services)
    public FlexboxLayout llServices;
    @BindView(R.id.cv_store)
    public CardView cvStore;
    @BindView(R.id.map_pop_store_info)
    public ConstraintLayout mapPopStoreInfo;
    @BindView(R.id.tv_pop_navigation)
    public TextView tvPopNavigation;

    @BindView(R.id.btn_my_location)
    public AppCompatButton btnMyLocation;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    public MapFragment mapFragment;
    public Store store;

    /**
     * From the intent extra, defaulting to false; it picks battery count over vehicle count on the
     * marker and is forwarded to the detail screen.
     */
    public boolean batteryRentType;
    /**
     * May be null if the intent lacks the extra; it is passed unchanged into the detail request.
     */
    public String storeId;

    @Override
    public int getLayoutId() {
        return R.layout.store_map_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The map fragment must be found before the request, because onNext clears and draws on
        // mapFragment's map.
        readIntent();
        initMapFragment();
        loadStore(storeId);
    }

    public final void readIntent() {
        storeId = getIntent().getStringExtra("EXTRA_STORE_ID");
        batteryRentType = getIntent().getBooleanExtra("EXTRA_IS_BATTERY_RENT_TYPE", false);
    }

    @OnClick({R.id.btn_my_location, R.id.left_tv})
    public void onViewClicked(View view) {
        // Both the location button and the title bar's left text are routed here by the view
        // binding, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_my_location:
                moveCamera();
                break;
            case R.id.left_tv:
                onBackPressed();
                break;
        }
    }

    public final void initMapFragment() {
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
    }

    public final void loadStore(String storeId) {
        GetStoreDetailReq req = new GetStoreDetailReq();
        req.setId(storeId);

        // The request runs on the io scheduler, and results come back on the main thread for the
        // map and view updates; isRetryable returning true marks this call as retryable for
        // ApiSubscriber.
        apiService.findStoreDetailById(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Store>>>(context) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<Store>> response) {
                        // A reply without data leaves the previous store, marker and card
                        // unchanged.
                        if (response.getContent().getData() == null) return;
                        StoreMapActivity.this.store = response.getContent().getData();

                        // Clearing first keeps the map to a single store marker when a later reply
                        // arrives.
                        mapFragment.getMap().clear();
                        createMarker(StoreMapActivity.this.store);
                        refreshStoreInfo();
                        moveCamera();
                    }
                });
    }

    public final void refreshStoreInfo() {
        if (store == null) return;
        GlideApp.with(context).load(store.getImageUrl())
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .into(ivPopStorePhoto);

        tvPopStoreName.setText(store.getName());

        // Each count row shows only if the store offers that kind of service; hidden rows still
        // get their text set.
        tvPopVehicleNumber.setVisibility(store.isVehicleType() ? View.VISIBLE : View.GONE);
        tvPopVehicleNumber.setText(String.valueOf(store.getVehicleNumber()));

        tvPopBatteryNumber.setVisibility(store.isBatteryRentType() ? View.VISIBLE : View.GONE);
        tvPopBatteryNumber.setText(String.valueOf(store.getBatteryNumber()));

        tvPopBatteryChargingNumber.setVisibility(store.isBatteryChargingType() ? View.VISIBLE : View.GONE);
        tvPopBatteryChargingNumber.setText(String.valueOf(store.getChangeBatteryNumber()));

        tvPopRepairNumber.setVisibility(store.isRepairType() ? View.VISIBLE : View.GONE);

        // Joins the two hours with a dash, so a start of 9:00 and an end of 18:00 reads
        // 9:00-18:00.
        tvPopStoreBusinessHour.setText(String.format(Locale.getDefault(), "%s-%s", store.getBusinessHourStart(),
                store.getBusinessHourEnd()));
        tvPopStoreLocation.setText(store.getAddress());

        // 距离
        float distance = AMapUtils.calculateLineDistance(MapUtils.getLastLatLng(), store.getLatLng());
        tvPopNavigation.setText(MapUtils.formatDistance(distance));
        // The lambda reads the store field at click time, so the navigation goes to the store
        // loaded most recently.
        tvPopNavigation.setOnClickListener(v -> {
            MapUtils.startNavigation(context, null, store.getLatLng());
        });

        // 门店信息
        mapPopStoreInfo.setOnClickListener(view -> navigateToDetail(store));
    }

    public final void navigateToDetail(Store store) {
        // The detail route gets the whole store object plus the battery flag, which controls
        // whether the battery tab is shown.
        ARouter.getInstance().build("/ui/store/detail")
                .withParcelable("EXTRA_STORE", store)
                .withBoolean("EXTRA_IS_SHOW_BATTERY_TAB", batteryRentType)
                .navigation(context);
    }

    /**
     * Before any store has loaded this does nothing, so an early tap on the location button has no
     * effect.
     */
    public final void moveCamera() {
        if (store == null) return;
        LatLng latLng = store.getLatLng();
        // changeLatLng moves only the centre to the store, keeping the current zoom.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        mapFragment.getMap().animateCamera(cameraUpdate);
    }

    public final Marker createMarker(Store store) {
        // A latitude or longitude of exactly 0 counts as no position, and no marker is added.
        if(store.getLatitude() == 0 || store.getLongitude() == 0){
            return null;
        }
        // The marker icon is a snapshot of the inflated view, badge included, so later changes to
        // that view do not reach the map.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(createMarkerView(store, false));
        MarkerOptions options = new MarkerOptions();
        options.icon(descriptor);
        // Lifts the info window 25dp, turned into pixels, above its usual anchor point.
        options.setInfoWindowOffset(0, -DensityUtils.dp2px(25.0F));
        LatLng pos = store.getLatLng();
        options.position(pos);

        Marker marker = mapFragment.getMap().addMarker(options);
        // Attaching the store lets code that handles the marker get the store back from it.
        marker.setObject(store);
        return marker;
    }

    public final View createMarkerView(Store store, boolean selected) {
        // Inflated with no parent, because the view is only drawn into a bitmap and never added to
        // a layout.
        View markerView = getLayoutInflater().inflate(R.layout.map_marker_store, null);
        ImageView ivStoreIcon = markerView.findViewById(R.id.iv_store_icon);

        // With the battery flag set, a store with 7 batteries and 3 vehicles gets a badge of 7;
        // without it, the badge reads 3.
        int availableNumber = batteryRentType ? store.getBatteryNumber() : store.getVehicleNumber();
        ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_vehicle));
        setBadge(ivStoreIcon, availableNumber, getResources().getColor(R.color.red_500));
        ivStoreIcon.setSelected(selected);
        return markerView;
    }

    public final void setBadge(View target, int count, int backgroundColor) {
        // Each call creates a new badge bound to the target view, placed in its top end corner,
        // with no shadow and the given colour.
        QBadgeView badge = new QBadgeView(context);
        badge.bindTarget(target);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(10.0F,true);
        badge.setBadgePadding(0f,true);
        badge.setShowShadow(false);
        badge.setBadgeBackgroundColor(backgroundColor);
        badge.setBadgeText(String.valueOf(count));
    }
}
