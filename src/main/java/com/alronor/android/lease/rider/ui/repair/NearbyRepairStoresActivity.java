/*
 * Shows repair stores near the user's last known location as map markers and returns the store the
 * user confirms. onInit finds the map fragment and builds the popup before the marker listener can
 * use them, then requests the store list. The response replaces the markers. Tapping a marker pans
 * the map to that store and opens an info popup below the title bar. The popup's confirm button
 * returns the store as the result and finishes. Location updates run only between onResume and
 * onPause.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapHelper;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.lease.request.GetNearbyRepairStoreListReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.ui.component.map.MapFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 附近维修门店选择
 */
@Route(name = "附近维修门店选择", path = "/ui/repair/nearbyStores")
public class NearbyRepairStoresActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.btn_my_location)
    public AppCompatButton btnMyLocation;

    /**
     * Taken from the layout's frag_map fragment and used for every map call, so it must be found
     * before the listener or the markers need it.
     */
    public MapFragment mapFragment;
    /**
     * One popup is reused for every tapped store; its child views are refilled on each show.
     */
    public PopupWindow infoPopup;

    //标记
    public List<Marker> storeMarkers = new ArrayList<>();
    /**
     * Replaced whole by each non-null server response. Taps do not index into this list, because
     * each marker carries its own Store object.
     */
    public List<Store> stores = new ArrayList<>();//门店

    @Override
    public int getLayoutId() {
        return R.layout.repair_nearby_stores_activity;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The order matters: initMarkerClickListener reads mapFragment, and a marker tap uses
        // infoPopup.
        initMapFragment();
        initInfoPopup();
        initMarkerClickListener();
        loadNearbyStores();
    }

    public final void initInfoPopup() {
        View view = getLayoutInflater().inflate(R.layout.map_pop_repair_store_info, null);
        // The true passed here is overridden by setFocusable(false) below. The transparent
        // background together with setOutsideTouchable lets a touch outside the popup dismiss it.
        infoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        infoPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoPopup.setTouchable(true);
        infoPopup.setOutsideTouchable(true);
        infoPopup.setFocusable(false);
    }

    public final void initMapFragment() {
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
    }

    public final void initMarkerClickListener() {
        // The listener returns true in every case, which consumes the tap so the map's default
        // marker handling does not run. A marker with no Store object does nothing, and a failed
        // cast is only logged.
        mapFragment.getMap().setOnMarkerClickListener(marker -> {
            try {
                Store store = (Store) marker.getObject();
                if (store != null) {
                    mapFragment.getMap().animateCamera(CameraUpdateFactory.changeLatLng(store.getLatLng()));
                    showStoreInfo(store);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
    }

    @Override
    public void onPause() {
        // Updates are stopped before super.onPause and restarted after super.onResume, so location
        // runs only while the screen is in the foreground.
        MapHelper.stopLocation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MapHelper.startLocation();
    }

    @OnClick({R.id.btn_my_location, R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_location:
                //把自己当前位置绘制在地图上
                mapFragment.animateToLastLocation();
                break;
            case R.id.left_tv:
                onBackPressed();
                break;
        }
    }


    /**
     * 获取附近维修门店
     */
    public final void loadNearbyStores() {
        // Uses the last known location at the moment of loading; later location updates do not
        // trigger a reload.
        MapLocation location = MapUtils.getLastLocation();
        GetNearbyRepairStoreListReq req = new GetNearbyRepairStoreListReq();
        req.setLat(location.getLatitude());
        req.setLng(location.getLongitude());
        // The first four characters of the area code are kept and padded with "00"; for example,
        // "330106" becomes "3301" + "00" = "330100".
        req.setAdCode(StringUtils.substring(location.getAdCode(), 0, 4) + "00");
        addDisposable(HttpManager.execute(leaseService.getNearbyRepairStoreList(req), new ApiSubscriber<BaseResp<BaseData<List<Store>>>>(context) {
            @Override
            public void onNext(BaseResp<BaseData<List<Store>>> resp) {
                // A null list leaves the previous stores and markers as they were.
                if (resp.getContent().getData() == null) {
                    return;
                }
                stores = resp.getContent().getData();
                addMarkers(stores);
            }
        }));
    }

    /**
     * 显示门店信息
     */
    public final void showStoreInfo(final Store store) {
        View infoContentView = infoPopup.getContentView();
        AppCompatImageView ivPhoto = (AppCompatImageView) infoContentView.findViewById(R.id.iv_pop_store_photo);
        AppCompatTextView tvStoreName = (AppCompatTextView) infoContentView.findViewById(R.id.tv_pop_store_name);
        AppCompatTextView tvBusinessHour = (AppCompatTextView) infoContentView.findViewById(R.id.tv_pop_store_business_hour);
        AppCompatTextView tvStoreLocation = (AppCompatTextView) infoContentView.findViewById(R.id.tv_pop_store_location);
        AppCompatButton btnConfirm = (AppCompatButton) infoContentView.findViewById(R.id.btn_pop_confirm);

        // 加载门店图片
        GlideApp.with(context)
                .load(store.getImageUrl())
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .into(ivPhoto);

        tvStoreName.setText(store.getName());
        // Start and end are joined with a hyphen; for example, "9:00" and "18:00" show as
        // "9:00-18:00".
        tvBusinessHour.setText(store.getBusinessHourStart() + "-" + store.getBusinessHourEnd());
        tvStoreLocation.setText(store.getAddress());
        // The listener is replaced on every show, so confirm always selects the store shown last.
        btnConfirm.setOnClickListener(v -> {
            selectStore(store);
        });
        // Anchored to the bottom of the title bar with no offset.
        PopupWindowCompat.showAsDropDown(infoPopup, titleBar, 0, 0, Gravity.BOTTOM);
    }

    /**
     * 用户选择门店
     */
    public final void selectStore(Store store) {
        // The caller reads the chosen store from the "extra_store" extra when the result is
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("extra_store", store);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取创建的Marker
     */
    public final Marker createMarker(Store store, int storeType) {
        // A latitude or longitude of exactly 0 counts as missing, and no marker is made; for
        // example, latitude 30.2 with longitude 0 returns null, which addMarkers skips.
        if (store.getLatitude() == 0d || store.getLongitude() == 0d) {
            return null;
        }
        //1:维修 2:租赁 3:电池
        BitmapDescriptor icon;
        // The storeType value picks the icon (1 repair, 2 rent, 3 battery, anything else default);
        // this screen always passes 1.
        if (storeType == 1) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_store_repaire);
        } else if (storeType == 2) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_store_rent);
        } else if (storeType == 3) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_store_battery);
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_default_store);
        }
        MarkerOptions markerOption = new MarkerOptions()
                .icon(icon)
                .position(store.getLatLng());
        Marker marker = mapFragment.getMap().addMarker(markerOption);
        // Links the marker to its store so the click listener can get the store back from the
        // marker.
        marker.setObject(store);
        return marker;
    }

    /**
     * 添加门店列表到地图中
     */
    public final void addMarkers(List<Store> stores) {
        //移除门店标记
        for (Marker m : storeMarkers) {
            // Old markers are removed from the map and the list cleared, so repeated loads do not
            // stack markers.
            m.remove();
        }
        storeMarkers.clear();

        //绘制门店标记
        for (Store store : stores) {
            try {
                // Each store is wrapped in its own try, so one bad entry is logged and the rest
                // are still drawn.
                Marker marker = createMarker(store, 1);
                if (marker != null) {
                    storeMarkers.add(marker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
