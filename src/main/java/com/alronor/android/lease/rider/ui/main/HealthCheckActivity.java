/*
 * Shows a rider's health status for the device's last known location. init reads the driver id
 * from the intent, fills the rows with placeholders, then checks the last location; only a usable
 * location leads to a request, otherwise a dialog closes the screen when dismissed. The request
 * sends the id with the coordinates, and its response replaces the placeholder rows and health
 * texts. The status layout moves from loading to either content or an error message.
 */
package com.alronor.android.lease.rider.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.utility.DateUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.services.apicode.request.GetHealthInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetHealthInfoResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/ui/main/healthCheck", name = "健康检查")
public class HealthCheckActivity extends AppBaseActivity {

    @BindView(R.id.ll_driver_info)
    public LinearLayout llDriverInfo;

    @BindView(R.id.tv_driver_name)
    public TextView tvDriverName;

    @BindView(R.id.tv_health_state)
    public TextView tvHealthState;

    @BindView(R.id.ll_health_info)
    public LinearLayout llHealthInfo;

    @BindView(R.id.tv_update_time)
    public TextView tvUpdateTime;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.tv_health_desc)
    public TextView tvHealthDesc;

    @BindView(R.id.tv_driver_temp)
    public TextView tvDriverTemp;

    /**
     * Taken from the "EXTRA_ID" intent extra and sent as is, so it is null when the extra is
     * absent.
     */
    public String driverId;

    @Override
    public int getLayoutId() {
        return R.layout.main_health_check_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readIntentId();
        // Placeholders fill the rows and texts before any response; showDriverInfo clears its
        // rows, so the later real data replaces them.
        showDriverInfo("", "", "");
        showHealthInfo("--", "", "", "", 0L);
        if (checkLocation()) {
            // Loading is shown before the request; onNext switches to content and errors switch to
            // the error view.
            statusLayout.showLoading();
            loadHealthInfo();
        }
    }

    /**
     * 读取Intent的id
     */
    public final void readIntentId() {
        driverId = getIntent().getStringExtra("EXTRA_ID");
    }

    /**
     * 检查位置信息
     */
    public final boolean checkLocation() {
        LatLng lastLatLng = MapUtils.getLastLatLng();
        // A coordinate of exactly 0 counts as no fix, the same as a null location.
        if (lastLatLng == null || lastLatLng.latitude == 0 || lastLatLng.longitude == 0) {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.tips, null);
            dialog.message(null, "获取当前定位信息失败，请重新扫描平安配送码", null);
            // Confirming closes the activity; the callback returns null because the dialog library
            // expects a function with a result.
            dialog.positiveButton(R.string.ok, null, materialDialog -> {
                finish();
                return null;
            });
            // Touching outside does not dismiss the dialog, so the user must press OK.
            dialog.cancelOnTouchOutside(false);
            dialog.show();
            // false makes init skip the loading view and the request.
            return false;
        }
        return true;
    }

    /**
     * 显示健康信息
     */
    public final void showHealthInfo(String name, String temp, String state, String desc, long updateTime) {
        // Masks the second character: "abc" becomes "a*c", a two-character "ab" becomes "a*"; null
        // or one-character names pass unchanged, and String.format prints a null name as "null".
        if (name != null && name.length() > 1) {
            name = name.substring(0, 1) + "*" + name.substring(2);
        }
        tvDriverName.setText(String.format("骑手%s的健康状态", name));
        tvDriverTemp.setText(String.format("当前体温：%s℃", temp));
        tvHealthState.setText(state);
        tvHealthDesc.setText(desc);
        tvUpdateTime.setText(String.format("更新于：%s", DateUtils.formatSeconds(updateTime, "yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * 显示骑手信息
     */
    public final void showDriverInfo(String gardenName, String rgName, String insName) {
        // Rows are removed first, so the placeholder call and the response call together leave
        // three rows rather than six.
        llDriverInfo.removeAllViews();
        llDriverInfo.addView(createInfoRow("您当前的位置", gardenName));
        llDriverInfo.addView(createInfoRow("骑手所属门店", rgName));
        llDriverInfo.addView(createInfoRow("骑手所属运营商", insName));
    }

    /**
     * 创建信息行
     */
    public final LRTextView createInfoRow(String leftText, String rightText) {
        // Both sides of each row use the same colour and size; a new view is created per call.
        LRTextView view = new LRTextView(context);
        view.setLeftText(leftText, Color.parseColor("#333333"), 15, 0.5f, true);
        view.setRightText(rightText, Color.parseColor("#333333"), 15, 0.5f, true);
        return view;
    }

    /**
     * Only the left title view is wired to this handler, and it acts as back.
     */
    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 加载健康数据
     */
    public final void loadHealthInfo() {
        GetHealthInfoReq req = new GetHealthInfoReq();
        req.setId(driverId);
        // Call only after checkLocation returned true: the location is read again and dereferenced
        // without a null check.
        LatLng lastLatLng = MapUtils.getLastLatLng();
        req.setLat(lastLatLng.latitude);
        req.setLng(lastLatLng.longitude);
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // view updates require; the subscription is handed to addDisposable as soon as it starts.
        apiCodeService.getHealthInfo(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetHealthInfoResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetHealthInfoResp>> baseDataBaseResp) {
                        statusLayout.showContent();
                        // Content and data are dereferenced without checks.
                        GetHealthInfoResp data = baseDataBaseResp.getContent().getData();
                        String gardenName = data.getGardenName();
                        String rgName = data.getRegionName();
                        String insName = data.getInsName();
                        String realName = data.getRealName();
                        String temp = data.getTemp();
                        String healthState = data.getBodyStatus();
                        String reason = data.getBodyStatusDesc();
                        long updateTime = data.getUpdateTime();
                        showDriverInfo(gardenName, rgName, insName);
                        showHealthInfo(realName, temp, healthState, reason, updateTime);
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // Failures replace the loading view with the exception's message.
                        statusLayout.showError(e.getMessage());
                        return true;
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }
}
