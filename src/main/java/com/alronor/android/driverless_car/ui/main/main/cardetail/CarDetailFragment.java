/*
 * Shows one car's stored details as text, together with disconnect, touchpad and IoT command
 * buttons. The car arrives as a Parcelable argument set by newInstance. init reads that argument
 * before rendering, and if it is absent the text shows a no-data placeholder. Button clicks cast
 * the host activity to CarActivity, so this fragment must live inside CarActivity.
 */
package com.alronor.android.driverless_car.ui.main.main.cardetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.company.android.base.utility.DateUtils;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.databinding.MainCarDetailFragmentBinding;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.widget.dialog.main.DeviceIotCmdDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 车辆详情页面，包括车辆信息
 */
public class CarDetailFragment extends AppBaseFragment implements View.OnClickListener {

    /**
     * This key is shared by newInstance, which writes the argument, and loadCarFromArguments,
     * which reads it.
     */
    private static final String EXTRA_CAR = "EXTRA_CAR";

    private MainCarDetailFragmentBinding binding;
    private Car car;

    public static CarDetailFragment newInstance(Car car) {
        Bundle args = new Bundle();
        // A null car is allowed. It leads to the placeholder text in showCarInfo.
        args.putParcelable(EXTRA_CAR, car);
        CarDetailFragment fragment = new CarDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_car_detail_fragment;
    }

    @Override
    public ViewDataBinding createView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // The view is not attached to the container here. Setting the click handler routes the
        // layout's click bindings to onClick.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        binding.setClickHandler(this);
        return binding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The car must be read from the arguments before showCarInfo, which returns early when car
        // is null.
        loadCarFromArguments();
        showCarInfo();
    }

    private void loadCarFromArguments() {
        if (getArguments() != null) {
            car = getArguments().getParcelable(EXTRA_CAR);
        }
    }

    private void showCarInfo() {
        if (car == null) {
            binding.carInfoText.setText("暂无数据~");
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("主板号：").append(car.getUdid()).append("\n");
        // StringUtils.defaultString substitutes "-" only for null, so an empty plate or module
        // number prints as blank. The udid is appended as is.
        text.append("车牌号：").append(StringUtils.defaultString(car.getPlateNum(),
                "-")).append("\n");
        text.append("模组号：").append(StringUtils.defaultString(car.getGpsUdid(), "-")).append("\n");
        text.append("行驶总里程km：").append(car.getTotalMileage()).append("\n");
        text.append("充电次数：").append(car.getChargeNum()).append("\n");
        text.append("保养时间：");
        // A maintenance time of 0 counts as unset and prints "-". Any other value goes through
        // DateUtils.formatSeconds with a year-month-day pattern.
        if (car.getMaintenanceTime() == 0) {
            text.append("-");
        } else {
            text.append(DateUtils.formatSeconds
                    (car.getMaintenanceTime(), "yyyy年MM月dd日"));
        }
        binding.carInfoText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // 断开连接
        if (v.getId() == R.id.btn_car_disconnect) {
            // getActivity is null once the fragment is detached, and in that case the click does
            // nothing.
            if (getActivity() != null) {
                ((CarActivity) getActivity()).closeWithMessage(0, "已断开与车辆的连接");
            }
            // 进入触控板
        } else if (v.getId() == R.id.btn_enter_touchpad) {
            if (getActivity() != null) {
                ((CarActivity) getActivity()).showTouchpad();
            }
        } else if (v.getId() == R.id.btn_car_iot) {
            // The popup is anchored at secondaryButton, whatever view was clicked.
            showIotDialog(binding.secondaryButton);
        }
    }

    /**
     * 展示 IoT 指令 Dialog
     */
    private void showIotDialog(View view) {
        // Without a car there is no udid or id for the dialog, so nothing opens.
        if (car == null) {
            return;
        }
        BasePopupView popupView =
                new DeviceIotCmdDialog(context, car.getUdid(), car.getId());

        // The builder settings (dismiss on back or outside touch, no shadow, anchored at the view,
        // lifted above the keyboard) are applied to popupView through asCustom, and then that same
        // instance is shown.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.TRUE);
        builder.dismissOnTouchOutside(Boolean.TRUE);
        builder.hasShadowBg(Boolean.FALSE);
        builder.atView(view);
        builder.moveUpToKeyboard(Boolean.TRUE);
        builder.asCustom(popupView);
        popupView.show();
    }
}
