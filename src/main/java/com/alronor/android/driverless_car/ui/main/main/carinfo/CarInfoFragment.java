/*
 * Shows one car's live details on a map with a single marker, along with a text summary and
 * connect, self-check and IoT buttons. MainActivity.showCar calls refreshCarDetail(udid), which
 * fetches the car on the io scheduler, drives the status layout through loading, content or error,
 * stores the result in car and then redraws the text and the marker. The MapView's lifecycle is
 * forwarded by hand: onCreate in initMap, plus the resume, pause, save and destroy overrides.
 * Button actions call back into MainActivity, so this fragment must be hosted there.
 */
package com.alronor.android.driverless_car.ui.main.main.carinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainCarInfoFragmentBinding;
import com.alronor.android.driverless_car.ext.map.MapUtils;
import com.alronor.android.driverless_car.http.services.apicode.request.GetCarDetailReq;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarInstructionReq;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.driverless_car.util.AntiShakeUtils;
import com.alronor.android.driverless_car.widget.dialog.main.DeviceIotCmdDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 车辆实时信息地图
 */
public class CarInfoFragment extends AppBaseFragment implements View.OnClickListener {

    private MainCarInfoFragmentBinding binding;
    private AMap map;
    private Marker marker;
    /**
     * Until a detail request succeeds, car is null and the text shows a placeholder.
     */
    private Car car;

    public static CarInfoFragment newInstance() {
        Bundle args = new Bundle();
        CarInfoFragment fragment = new CarInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static helpers let the anonymous subscriber in loadCarDetail store the car and redraw
     * this fragment.
     */
    private static void refreshCarView(CarInfoFragment activity) {
        activity.updateCarView();
    }

    private static Car setCar(CarInfoFragment activity, Car car) {
        activity.car = car;
        return activity.car;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_car_info_fragment;
    }

    @Override
    public ViewDataBinding createView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        binding.setClickHandler(this);
        return binding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The map is set up first, so that map is non-null before any moveMarker call.
        initMap(savedInstanceState);
        setupScrollView();
        showCarText();
    }

    @Override
    public void onClick(View v) {
        // A tap that AntiShakeUtils reports as a fast click is ignored.
        if (AntiShakeUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_car_connect) {
            // This passes the current car, which may be null. MainActivity then shows an error
            // toast instead of opening CarActivity.
            openCarDetail();
        } else if (v.getId() == R.id.btn_car_checking) {
            sendSelfCheckCommand();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).refreshCarList();
            }
        } else if (v.getId() == R.id.btn_car_iot) {
            // The popup is anchored at tertiaryButton.
            showIotDialog(binding.tertiaryButton);
        }
    }
    /**
     * 展示 IoT 指令 Dialog
     */
    private void showIotDialog(View view) {
        if (car == null) {
            return;
        }
        BasePopupView popupView =
                new DeviceIotCmdDialog(context, car.getUdid(), car.getId());

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.TRUE);
        builder.dismissOnTouchOutside(Boolean.TRUE);
        builder.hasShadowBg(Boolean.FALSE);
        builder.atView(view);
        builder.moveUpToKeyboard(Boolean.TRUE);
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used.
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();
        // 设置地图缩放等级
        map.moveCamera(CameraUpdateFactory.zoomTo(14));
        MapUtils.applyMapSettings(map);
        map.setCustomMapStyle(MapUtils.createDarkStyleOptions(context));
    }

    /**
     * 加载车辆信息
     */
    private void loadCarDetail(String udid) {
        GetCarDetailReq reqParams = new GetCarDetailReq();
        reqParams.setUdid(udid);
        // The loading state stays visible until onNext shows the content or handleCustomException
        // shows the error message.
        binding.statusLayout.showLoading();
        apiCodeService.getCarDetail(reqParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Car>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<Car>> resp) {
                        binding.statusLayout.showContent();
                        // The car is stored first, because updateCarView reads the field.
                        setCar(CarInfoFragment.this, resp.getContent().getData());
                        refreshCarView(CarInfoFragment.this);
                    }

                    @Override
                    public boolean handleCustomException(Exception ignored) {
                        // The error text goes into the status layout, and then the superclass
                        // decides the return value.
                        binding.statusLayout.showWithIcon(0, ignored.getMessage());
                        return super.handleCustomException(ignored);
                    }
                });
    }

    public void refreshCarDetail(String udid) {
        // A null or empty udid shows an error status and sends no request.
        if (StringUtils.isEmpty(udid)) {
            binding.statusLayout.showWithIcon(0, "设备号为空");
            return;
        }
        loadCarDetail(udid);
    }

    private void updateCarView() {
        showCarText();
        // The text is always redrawn, but the marker moves only when a car is present.
        if (car != null) {
            moveMarker(car.getLatLng());
        }
    }

    private void showCarText() {
        if (car == null) {
            binding.carInfoText.setText("暂无数据~");
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("主板号：").append(car.getUdid()).append("\n");
        text.append("车牌号：").append(StringUtils.defaultString(car.getPlateNum(),
                "-")).append("\n");
        text.append("模组号：").append(StringUtils.defaultString(car.getGpsUdid(), "-")).append("\n");
        text.append("行驶总里程km：").append(car.getTotalMileage()).append("\n");
        text.append("充电次数：").append(car.getChargeNum()).append("\n");
        text.append("保养时间：");
        if (car.getMaintenanceTime() == 0) {
            text.append("-");
        } else {
            text.append(DateUtils.formatSeconds
                    (car.getMaintenanceTime(), "yyyy年MM月dd日"));
        }
        binding.carInfoText.setText(text);
    }

    /**
     * 展示车辆详情页
     */
    private void openCarDetail() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onCarSelected(car);
        }
    }

    /**
     * 发送自检指令
     */
    public void sendSelfCheckCommand() {
        if (car == null) {
            return;
        }
        SendCarInstructionReq reqParams = new SendCarInstructionReq();
        // The car is addressed by its udid, the sender by this device's id, and the command code
        // is the fixed string "04".
        reqParams.setCarId(car.getUdid());
        reqParams.setClientId(AndroidUtils.getDeviceId(context));
        reqParams.setCmd("04");
        apiCodeService.sendCarInstruction(reqParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(context) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        // The success toast appears only when a response arrives.
                        ToastUtils.showSuccess("已发送自检指令");
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupScrollView() {
        // Links the map container to the enclosing scroll view.
        binding.mapContainer.setScrollView(binding.scrollView);
    }

    private void moveMarker(LatLng latLng) {
        // A null position removes the marker but keeps the field. The isRemoved check below then
        // rebuilds the marker on the next valid position.
        if (latLng == null) {
            if (marker != null) {
                marker.remove();
            }
            return;
        }
        // The marker is created lazily. Anchor (0.5, 0.5) centres the car icon on the position.
        if (marker == null || marker.isRemoved()) {
            BitmapDescriptor icon =
                    BitmapDescriptorFactory.fromResource(R.drawable.map_ic_marker_car_online);
            MarkerOptions markerOptions = new MarkerOptions().icon(icon).anchor(0.5f, 0.5f);
            marker = map.addMarker(markerOptions);
        }
        marker.setPosition(latLng);
        // changeLatLng pans to the car and keeps the current zoom, which starts at 14.
        map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    // map

    @Override
    public void onResume() {
        super.onResume();
        // Each MapView lifecycle call is forwarded only when the binding holds a map view.
        if (binding.mapView != null) {
            binding.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (binding.mapView != null) {
            binding.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the fragment's view is torn down.
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroyView();
    }
}
