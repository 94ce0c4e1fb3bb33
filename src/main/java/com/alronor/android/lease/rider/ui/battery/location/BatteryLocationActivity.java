/*
 * Shows where a battery was last located on a map. On init it reads the battery serial from the
 * intent and requests its location; every request, including one from the location button, first
 * starts a countdown that keeps the button disabled for ten seconds. The response rewrites the
 * text with the last update time, places or moves a single marker and recenters the camera, then
 * reverse-geocodes the point and appends the address when the search returns. Empty or zero
 * coordinates skip the marker and append a no-location note instead. Request and countdown
 * subscriptions are registered through addDisposable.
 */
package com.alronor.android.lease.rider.ui.battery.location;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.company.android.base.utility.DateUtils;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryLocationReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryLocationResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.ui.component.map.MapActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 电池定位 页面
 */
@Route(path = "/ui/battery/location", name = "电池定位")
public class BatteryLocationActivity extends MapActivity {

  /**
   * 获取地图控件
   *
   * @return MapView
   */
  @Override
  public MapView createMapView() {
    // Returns the Butter Knife-bound field, which stays null until binding fills it.
    return mapView;
  }

  @BindView(R.id.title_bar)
  public TitleBar titleBar;
  @BindView(R.id.map_view)
  public MapView mapView;
  @BindView(R.id.btn_location)
  public Button btnLocation;
  @BindView(R.id.tv_location)
  public TextView tvLocation;

  /**
   * 标记
   */
  public Marker marker;

  /**
   * Serial sent with every location request, read from the EXTRA_BATTERY_SN extra; it is null if
   * the extra is absent.
   */
  public String batterySn;

  /**
   * 获取页面布局资源ID
   *
   * @return int
   */
  @Override
  public int getLayoutId() {
    return R.layout.battery_location_activity;
  }

  /**
   * 初始化页面
   */
  @Override
  public void init(Bundle bundle) {
    super.init(bundle);
    // The serial must be read before the first request, because loadBatteryLocation copies it into
    // the request.
    readBatterySn();

    loadBatteryLocation();
  }

  public final void readBatterySn() {
    batterySn = getIntent().getStringExtra("EXTRA_BATTERY_SN");
  }

  public final void loadBatteryLocation() {
    // The countdown starts before the request is sent, so the button is disabled for ten seconds
    // whether or not the request succeeds.
    startCountdown();

    GetBatteryLocationReq req = new GetBatteryLocationReq();
    req.setBatterySn(batterySn);

    apiCodeService.getBatteryLocation(req)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe((disposable) -> addDisposable(disposable))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<BaseResp<BaseData<GetBatteryLocationResp>>>(context) {
          @Override
          public void onNext(BaseResp<BaseData<GetBatteryLocationResp>> resp) {
            long lastUpdateTime = resp.getContent().getData().getLastUpdateTime();
            String latStr = resp.getContent().getData().getLat();
            String lngStr = resp.getContent().getData().getLng();

            // setText replaces the previous result, then the label and later the address or the
            // no-location note are appended after it.
            tvLocation.setText(String.format("最后定位时间：%s", DateUtils.formatSeconds(lastUpdateTime, "yyyy-MM-dd HH:mm:ss")));
            tvLocation.append("\n电池当前定位：");

            // An empty string becomes 0.0, which showMarker and reverseGeocode treat as no
            // location; for example, lat "" with lng "120.1" gives (0.0, 120.1), so no marker is
            // drawn and the note is appended.
            double lat = StringUtils.isEmpty(latStr) ? 0.0d : Double.parseDouble(latStr);
            double lng = StringUtils.isEmpty(lngStr) ? 0.0d : Double.parseDouble(lngStr);
            LatLng latLng = new LatLng(lat, lng);
            showMarker(latLng);
            reverseGeocode(latLng.latitude, latLng.longitude);
          }

          @Override
          public boolean isRetryable() {
            return true;
          }
        });
  }

  @SuppressLint("CheckResult")
  public final void startCountdown() {
    // Emits 0 to 10, one value per second starting at once, and maps them to 10 down to 0, so the
    // label counts 10, 9, … 0 over ten seconds.
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(11)
        .map((count) -> 10 - count)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((disposable) -> {
          addDisposable(disposable);
          btnLocation.setEnabled(false);
        })
        .subscribe((count) -> {
          btnLocation.setText(String.format(Locale.getDefault(), "电池定位（%d）", count));
          // Zero is the last value, so this branch runs once and replaces the "(0)" label just
          // set.
          if (count <= 0) {
            btnLocation.setText("电池定位");
            btnLocation.setEnabled(true);
          }
        });
  }

  @OnClick({R.id.left_tv,
      R.id.btn_location})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // left_tv is the back view in the title bar; btn_location starts a new request and a new
      // countdown.
      case R.id.left_tv:
        onBackPressed();
        break;
      case R.id.btn_location: {
        loadBatteryLocation();
        break;
      }
    }
  }

  public final void showMarker(LatLng latLng) {
    // Either coordinate being exactly 0 counts as no fix, and any existing marker stays at its
    // earlier position.
    if (latLng.latitude == 0d || latLng.longitude == 0d) {
      return;
    }

    // One marker is reused across refreshes; a new one is created only on first use or after the
    // marker has been removed from the map.
    if (marker == null || marker.isRemoved()) {
      BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_battery_location);
      // 标记
      MarkerOptions markerOptions = new MarkerOptions()
          .icon(icon);
      marker = map.addMarker(markerOptions);
    }

    marker.setPosition(latLng);
    // changeLatLng recenters the camera and keeps the current zoom.
    map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
  }

  /**
   * 逆向地址解析
   *
   * @param lat 纬度
   * @param lng 经度
   */
  public final void reverseGeocode(double lat, double lng) {
    // Uses the same zero test as showMarker, so the no-location note appears exactly when no
    // marker was placed.
    if (lat == 0d || lng == 0d) {
      tvLocation.append("暂无该电池定位");
      return;
    }

    // 500 is the search radius around the point.
    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 500, "autonavi");
    GeocodeSearch geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
      @Override
      public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed or empty search appends nothing, so the text ends at the location label.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
            || regeocodeResult.getRegeocodeAddress() == null) {
          return;
        }
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        tvLocation.append(formatAddress);
      }

      @Override
      public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

      }
    });
  }
}
