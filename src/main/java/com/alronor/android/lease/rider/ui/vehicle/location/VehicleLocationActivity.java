/*
 * Shows one rented vehicle, passed in the launching intent, on a map and lets the rider locate it,
 * open its track from a chosen day, request its return, and lock or unlock it remotely. init reads
 * the vehicle first, then draws the lock buttons and the marker from it, while the click handlers
 * check isVehicleMissing before using it. Lock and unlock go through the remote-operation
 * presenter, which reports back through the View callbacks, and those callbacks post to the UI
 * handler. Return goes straight to apiCodeService. Location events arrive over RxBus between init
 * and onDestroy, and MapHelper location runs only while the activity is resumed.
 */
package com.alronor.android.lease.rider.ui.vehicle.location;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.base.eventbus.ThreadMode;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.ext.amap.MapHelper;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.ui.component.map.MapActivity;
import com.alronor.android.lease.rider.ui.vehicle.operation.VehicleRemoteOperateContract;
import com.alronor.android.lease.rider.ui.vehicle.operation.VehicleRemoteOperatePresenter;
import com.alronor.android.lease.rider.view.dialog.CalendarPickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * <p>
 * 车辆定位Activity
 * </p>
 *
 */
@Route(path = "/ui/vehicle/location", name = "车辆定位")
public class VehicleLocationActivity extends MapActivity
        implements VehicleRemoteOperateContract.View {

    /**
     * Its left text view is the back button: setupTitleBarBackIcon gives it the arrow, and
     * onViewClicked handles its left_tv click.
     */
    @BindView(R.id.title_bar) public TitleBar titleBar;
    // 地图控件
    @BindView(R.id.map_view) public MapView mapView;
    // 车辆定位按钮
    @BindView(R.id.btn_vehicle_location) public AppCompatButton btnVehicleLocation;
    // 车辆轨迹按钮
    @BindView(R.id.tv_vehicle_track) public AppCompatTextView tvVehicleTrack;
    // 车辆还车按钮
    @BindView(R.id.tv_vehicle_return) public AppCompatTextView tvVehicleReturn;
    // 车辆关锁按钮
    @BindView(R.id.tv_vehicle_lock) public AppCompatTextView tvVehicleLock;
    // 车辆开锁按钮
    @BindView(R.id.tv_vehicle_unlock) public AppCompatTextView tvVehicleUnlock;
    // 车辆信息弹窗内车牌号码
    @BindView(R.id.tv_pop_license_number) public AppCompatTextView tvPopLicenseNumber;
    // 车辆信息弹窗内日期
    @BindView(R.id.tv_pop_vehicle_date) public AppCompatTextView tvPopVehicleDate;
    // 车辆信息弹窗内公里数
    @BindView(R.id.tv_pop_vehicle_km) public AppCompatTextView tvPopVehicleKm;
    // 车辆信息弹窗内地理位置
    @BindView(R.id.tv_pop_vehicle_loc) public AppCompatTextView tvPopVehicleLoc;
    // 车辆信息弹窗关闭按钮
    @BindView(R.id.iv_pop_close) public AppCompatImageView ivPopClose;
    // 车辆信息弹窗
    @BindView(R.id.layout_pop_vehicle_info) public ConstraintLayout layoutPopVehicleInfo;
    // 状态布局
    @BindView(R.id.status_layout) public StatusLayout statusLayout;

    // 车辆远程控制业务Presenter
    public VehicleRemoteOperateContract.Presenter presenter;

    // 车辆信息
    public Vehicle vehicle;
    /**
     * Marker for the vehicle, created lazily by updateVehicleMarker and created again if the map
     * has removed it.
     */
    public Marker vehicleMarker;
    // 首次收到定位时将镜头移到车辆位置
    public boolean firstLocation = true;

    @Override
    public int getLayoutId() {
        return R.layout.vehicle_location_activity;
    }

    /**
     * Builds the remote-operation presenter and keeps it only in the presenter field, which the
     * lock and unlock dialogs and onDestroy use; the base class receives null.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new VehicleRemoteOperatePresenter(this);
        return null;
    }

    @Override
    public MapView createMapView() {
        return mapView;
    }

    /**
     * The bus registration here is undone by the same call in onDestroy, so the two must stay
     * paired. The vehicle must be loaded before updateLockButtons and updateVehicleMarker, because
     * both dereference it without a null check.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        RxBus.getDefault().toggleRegister(this);
        super.init(savedInstanceState);
        loadVehicleFromIntent();
        setupTitleBarBackIcon();
        updateLockButtons();
        updateVehicleMarker(vehicle.getLatLng());
    }

    /**
     * Requires a Parcelable vehicle under "extra_vehicle". Its id and name go to the presenter, so
     * later lock and unlock calls know their target.
     */
    public final void loadVehicleFromIntent() {
        vehicle = getIntent().getParcelableExtra("extra_vehicle");
        presenter.setVehicle(vehicle.getId(), vehicle.getVehicleName());
    }

    /**
     * Picks the grey or white back arrow to match the flavor's title-bar style.
     */
    public final void setupTitleBarBackIcon() {
        Drawable backDrawable;
        if (AppConsts.ProductFlavors.isLightTitleBar()) {
            backDrawable = getResources().getDrawable(R.drawable.common_ic_back_grey);
        } else {
            backDrawable = getResources().getDrawable(R.drawable.common_ic_back_white);
        }
        // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to
        // its intrinsic size. The null check covers a missing resource.
        if (backDrawable != null) {
            backDrawable.setBounds(0, 0, backDrawable.getIntrinsicWidth(), backDrawable.getIntrinsicHeight());
        }
        titleBar.getLeftTv().setCompoundDrawables(backDrawable, null, null, null);
    }

    /**
     * A zero latitude or longitude counts as no fix and is ignored, so (0.0, 121.47) leaves the
     * map untouched. The camera jumps to the vehicle only when the marker is created, or created
     * again after removal; later calls just move the existing marker.
     */
    public final void updateVehicleMarker(LatLng latLng) {
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            if (vehicleMarker == null || vehicleMarker.isRemoved()) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_vehicle_location);
                MarkerOptions options = new MarkerOptions()
                        .icon(bitmapDescriptor);
                vehicleMarker = map.addMarker(options);
                map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
            vehicleMarker.setPosition(latLng);
        }
    }

    /**
     * Lets the user pick a day and opens the track screen starting from that day.
     */
    public final void openTrackPicker() {
        if (isVehicleMissing()) {
            return;
        }
        CalendarPickerDialog calendarPickerDialog = new CalendarPickerDialog();
        calendarPickerDialog.setOnEventListener(new CalendarPickerDialog.OnEventListener() {
            @Override
            public void onCalendarSelected(Calendar startCalendar) {
                calendarPickerDialog.dismiss();
                // Truncates the chosen date to local midnight, so the track starts at the
                // beginning of that day.
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                // The start time is passed in seconds, so 86,400,000 ms becomes 86,400. The
                // vehicle id is parsed as an int, so a non-numeric id throws NumberFormatException
                // here.
                ARouter.getInstance().build("/ui/vehicle/track")
                        .withInt("EXTRA_VEHICLE_ID", Integer.parseInt(vehicle.getId()))
                        .withParcelable("EXTRA_LAT_LNG", vehicle.getLatLng())
                        .withLong("EXTRA_START_TIME", startCalendar.getTimeInMillis() / 1000)
                        .navigation(activity);
            }
        });
        calendarPickerDialog.show(getSupportFragmentManager(), "CalendarPickerDialog");
    }

    /**
     * Returns true and shows a failure toast when no vehicle is loaded. The click-driven methods
     * below call it first and stop when it returns true.
     */
    public final boolean isVehicleMissing() {
        if (vehicle == null) {
            ToastUtils.show(R.string.get_vehicle_info_failure);
            return true;
        }
        return false;
    }

    /**
     * Animated, unlike the jump in updateVehicleMarker, and skipped under the same zero-coordinate
     * rule.
     */
    public final void moveCameraToVehicle() {
        if (isVehicleMissing()) {
            return;
        }
        if (vehicle.getLatitude() != 0 && vehicle.getLongitude() != 0) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(vehicle.getLatLng()));
        }
    }

    /**
     * On confirm, presenter.lock() acts on the vehicle set in loadVehicleFromIntent. The null
     * negative listener just dismisses the dialog.
     */
    public final void confirmLockVehicle() {
        if (isVehicleMissing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认锁车");
        builder.setMessage(getString(R.string.tips_lock_vehicle_message, vehicle.getNumber()));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.lock();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Same flow as confirmLockVehicle, but confirming calls presenter.unlock().
     */
    public final void confirmUnlockVehicle() {
        if (isVehicleMissing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认解锁");
        builder.setMessage(getString(R.string.tips_unlock_vehicle_message, vehicle.getNumber()));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.unlock();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Lock and unlock are both shown only when getIsSupportLock() is exactly 1; any other value
     * hides both.
     */
    public final void updateLockButtons() {
        tvVehicleLock.setVisibility(vehicle.getIsSupportLock() == 1 ? View.VISIBLE : View.GONE);
        tvVehicleUnlock.setVisibility(vehicle.getIsSupportLock() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Refills the popup fields from the vehicle on every call, even when hiding it. The last
     * connection time is formatted from seconds, and the formatted mileage gets a "KM" suffix, so
     * "1234.5" shows as "1234.5KM".
     */
    public final void setPopupVisible(boolean visible) {
        if (isVehicleMissing()) {
            return;
        }
        tvPopLicenseNumber.setText(vehicle.getPlateNum());
        tvPopVehicleDate.setText(DateUtils.formatSeconds(vehicle.getLastConnectionTime(), "yyyy.MM.dd HH:mm:ss"));
        tvPopVehicleKm.setText(DigitalUtils.formatDecimal(vehicle.getTotalMileage()) + "KM");
        tvPopVehicleLoc.setText(vehicle.getAddress());
        layoutPopVehicleInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The return request is sent only after the user confirms.
     */
    public final void confirmReturnVehicle() {
        if (isVehicleMissing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认还车");
        builder.setMessage(R.string.tips_return_vehicle_message);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyReturnVehicle();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Sends an empty BaseInfo to runOrderAction on an IO thread and handles the reply on the main
     * thread. addDisposable registers the subscription with the base activity. Only success shows
     * a toast here; ApiSubscriber receives every other outcome.
     */
    public final void applyReturnVehicle() {
        apiCodeService.runOrderAction(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp baseInfo) {
                        ToastUtils.show("申请还车成功");
                    }
                });
    }

    /**
     * Posting to the UI handler lets these View callbacks be called from any thread while the
     * views are touched only on the main thread.
     */
    @Override
    public void showLoading(String message) {
        getUiHandler().post(() -> statusLayout.showProgress(message));
    }

    @Override
    public void hideLoading() {
        getUiHandler().post(() -> statusLayout.hideProgress());
    }

    /**
     * Both command callbacks show the message as a long toast; the command type and success flag
     * do not change what is shown.
     */
    @Override
    public void showCommandStatus(String message, VehicleRemoteOperatePresenter.EVehicleCmdType type, boolean success) {
        getUiHandler().post(() -> ToastUtils.showLong(message));
    }

    @Override
    public void showCommandResult(String message, VehicleRemoteOperatePresenter.EVehicleCmdType type) {
        getUiHandler().post(() -> ToastUtils.showLong(message));
    }

    /**
     * Location updates run only while the activity is resumed; onPause stops them before the base
     * pause runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        MapHelper.startLocation();
    }

    @Override
    public void onPause() {
        MapHelper.stopLocation();
        super.onPause();
    }

    @OnClick({
            R.id.left_tv,
            R.id.btn_vehicle_location,
            R.id.tv_vehicle_track,
            R.id.tv_vehicle_return,
            R.id.tv_vehicle_lock,
            R.id.tv_vehicle_unlock,
            R.id.iv_pop_close
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            // The location button toggles the popup: it shows the popup when it is GONE and hides
            // it otherwise. In both cases the camera then pans to the vehicle.
            case R.id.btn_vehicle_location:
                setPopupVisible(layoutPopVehicleInfo.getVisibility() == View.GONE);
                moveCameraToVehicle();
                break;
            case R.id.tv_vehicle_track:
                openTrackPicker();
                break;
            case R.id.tv_vehicle_return:
                confirmReturnVehicle();
                break;
            case R.id.tv_vehicle_lock:
                confirmLockVehicle();
                break;
            case R.id.tv_vehicle_unlock:
                confirmUnlockVehicle();
                break;
            case R.id.iv_pop_close:
                setPopupVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles bus events with code 20001 on the main thread. Only the first non-null location
     * matters: it pans the camera to the vehicle once, and firstLocation stays false for the rest
     * of the activity's life.
     */
    @Subscribe(code = 20001, threadMode = ThreadMode.MAIN)
    public void onReceiverLocation(MapLocation location) {
        if (location == null) {
            return;
        }
        if (firstLocation) {
            firstLocation = false;
            moveCameraToVehicle();
        }
    }

    /**
     * Undoes the bus registration from init and detaches the presenter before the base teardown.
     * Nulling the field makes a second pass skip the presenter.
     */
    @Override
    public void onDestroy() {
        RxBus.getDefault().toggleRegister(this);
        if (presenter != null) {
            presenter.unbind();
            presenter = null;
        }
        super.onDestroy();
    }

}
