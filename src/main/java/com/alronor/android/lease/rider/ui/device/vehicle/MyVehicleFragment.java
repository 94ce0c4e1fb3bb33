/*
 * Shows one leased vehicle as a page: it reads the page position and vehicle from its arguments,
 * fills a vertical group with info cards built by createInfoCard, and asks the server whether the
 * vehicle is for sale before showing the buy button. MyVehiclePresenter fills the floating menu,
 * and its item taps come back here as the return, lock and unlock confirm dialogs. Lock and unlock
 * go through VehicleRemoteOperatePresenter, which gets the vehicle id and name in renderVehicle.
 * The banner arrows page through the parent MyDevicesFragment. Card builders and navigation
 * helpers that read the vehicle return early when it is null.
 */
package com.alronor.android.lease.rider.ui.device.vehicle;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.DigitalUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckVehicleSaleAvailableResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Combo;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.ui.device.MyDevicesFragment;
import com.alronor.android.lease.rider.ui.vehicle.operation.VehicleRemoteOperateContract;
import com.alronor.android.lease.rider.ui.vehicle.operation.VehicleRemoteOperatePresenter;
import com.alronor.android.lease.rider.view.view.FloatingActionMenu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the view for both the vehicle page presenter and the remote lock/unlock presenter.
 */
public class MyVehicleFragment extends AppBaseFragment<MyVehiclePresenter> implements MyVehicleContract.View, VehicleRemoteOperateContract.View {

    @BindView(R.id.iv_vehicle_image)
    public ImageView ivVehicleImage;
    @BindView(R.id.tv_vehicle_status)
    public TextView tvVehicleStatus;
    @BindView(R.id.btn_buy_vehicle)
    public Button btnBuyVehicle;
    @BindView(R.id.ll_card_group)
    public LinearLayout llCardGroup;
    @BindView(R.id.floating_action_menu)
    public FloatingActionMenu floatingActionMenu;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;
    @BindView(R.id.iv_banner_left)
    public ImageView ivBannerLeft;
    @BindView(R.id.iv_banner_right)
    public ImageView ivBannerRight;

    /**
     * Zero-based page index among the parent's pages; only the banner arrows read it.
     */
    public int position;
    /**
     * Null when the arguments carry no vehicle, and every card builder and vehicle action checks
     * for that.
     */
    public Vehicle vehicle;
    /**
     * Created in createPresenter next to the main presenter, then unbound and set to null in
     * onDestroy.
     */
    public VehicleRemoteOperateContract.Presenter remoteOperatePresenter;

    @Override
    public MyVehiclePresenter createPresenter() {
        remoteOperatePresenter = new VehicleRemoteOperatePresenter(this);
        // The presenter binds its own floating menu field from rootView, so both it and this
        // fragment hold the same menu view.
        return new MyVehiclePresenter(this, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_vehicle_fragment;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        initVehicleView();
    }

    /**
     * The keys written here must match the ones readArguments reads back.
     */
    public static MyVehicleFragment newInstance(int position, Vehicle vehicle) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", position);
        args.putParcelable("EXTRA_VEHICLE", vehicle);
        MyVehicleFragment fragment = new MyVehicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void initVehicleView() {
        readArguments();
        renderVehicle();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
            vehicle = getArguments().getParcelable("EXTRA_VEHICLE");
        }
        // A missing vehicle switches the status layout to its empty state, and the card builders
        // that follow then add nothing.
        if (vehicle == null) {
            statusLayout.showEmpty();
        }
    }

    public final void renderVehicle() {
        // Stays hidden until the sale-availability response arrives and updateBuyButton decides.
        btnBuyVehicle.setVisibility(View.GONE);
        if (vehicle != null) {
            // Lock and unlock commands act on this id and name, so the lock and unlock dialogs
            // depend on this call having run with a vehicle.
            remoteOperatePresenter.setVehicle(vehicle.getId(), vehicle.getVehicleName());
        }
        updateBannerVisibility();
        // Clearing first keeps a second render from stacking duplicate cards; the add calls that
        // follow set the card order on screen.
        llCardGroup.removeAllViews();
        addRealtimeCard();
        addVehicleInfoCard();
        addBatteryCard();
        addWarrantyCard();
        addStoreCard();
        refreshFloatingMenu();
        requestSaleAvailability();
    }

    public final void refreshFloatingMenu() {
        if (vehicle == null) {
            return;
        }
        presenter.setupFloatingMenu(vehicle);
    }

    public final void updateBannerVisibility() {
        // Example with three pages: position 0 hides the left arrow and shows the right one, and
        // position 2 shows the left arrow and hides the right one because 2 >= 3 - 1.
        ivBannerLeft.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        try {
            int count = ((MyDevicesFragment) getParentFragment()).getPageCount();
            ivBannerRight.setVisibility(position >= count - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            ivBannerRight.setVisibility(View.GONE);
        }
    }

    // 添加电池卡片
    public final void addBatteryCard() {
        if (vehicle == null) {
            return;
        }

        // The simplified product flavor leaves out both the battery card and the warranty card.
        if (AppConsts.ProductFlavors.isSimplifiedFlavor()) {
            return;
        }

        if (vehicle.getBatteries() == null || vehicle.getBatteries().isEmpty()) {
            return;
        }

        List<CharSequence> labels = new ArrayList<>();
        labels.add("名称");

        List<CharSequence> values = new ArrayList<>();
        // Only the first battery's name is shown, even when the list holds several.
        values.add(((Battery) vehicle.getBatteries().get(0)).getName());

        View card = createInfoCard("电池信息", R.drawable.vehicle_mine_ic_battery, labels, values,
                0, null, null);
        llCardGroup.addView(card);
    }

    public final void updateBuyButton() {
        if (vehicle == null) {
            return;
        }

        // Shown only when the server reported the vehicle for sale.
        btnBuyVehicle.setVisibility(vehicle.isSaleAvailable() ? View.VISIBLE : View.GONE);
        // Enabled only when no return is pending and the sale status is 1, the same value the
        // presenter uses to offer the return menu item.
        btnBuyVehicle.setEnabled(!vehicle.isReturningVehicle() && vehicle.getSaleStatus() == 1);
    }


    // 添加实时数据卡片
    public final void addRealtimeCard() {
        if (vehicle == null) {
            return;
        }

        List<CharSequence> labels = new ArrayList<>();
        labels.add("骑行总长");
        labels.add("剩余里程");

        List<CharSequence> values = new ArrayList<>();
        // Both mileages are formatted by DigitalUtils and get a KM suffix.
        values.add(DigitalUtils.formatDecimal(vehicle.getTotalMileage()) + "KM");
        values.add(DigitalUtils.formatDecimal(vehicle.getRemainMileage()) + "KM");

        // Tapping the card opens the vehicle location screen; the location icon sits on the right.
        View card = createInfoCard("实时数据", R.drawable.vehicle_mine_ic_rt_data, labels, values,
                R.drawable.vehicle_mine_ic_location, v -> navigateToLocation(), null);

        llCardGroup.addView(card);
    }

    // 添加联保时间卡片
    public final void addWarrantyCard() {
        if (vehicle == null) {
            return;
        }

        if (AppConsts.ProductFlavors.isSimplifiedFlavor()) {
            return;
        }

        // No card appears when both warranty times are 0; an end time of 0 alone prints the
        // open-ended label in place of a date.
        if (vehicle.getWarrantyStartTime() == 0 && vehicle.getWarrantyEndTime() == 0) {
            return;
        }

        List<CharSequence> labels = new ArrayList<>();
        labels.add("生效时间");

        List<CharSequence> values = new ArrayList<>();
        // The value reads start — end, with each time in milliseconds formatted as year/month/day.
        values.add(DateUtils.formatMillis(vehicle.getWarrantyStartTime(), "yyyy/MM/dd")
                + " — "
                + (vehicle.getWarrantyEndTime() == 0 ? "永久" :
                DateUtils.formatMillis(vehicle.getWarrantyEndTime(), "yyyy/MM/dd")));

        View card = createInfoCard("联保时间", R.drawable.vehicle_mine_ic_repair, labels, values,
                0, v -> ARouter.getInstance().build("/ui/repair/submit").withString("extra_string", vehicle.getId()).navigation(activity), null);

        llCardGroup.addView(card);
    }

    // 添加门店信息卡片
    public final void addStoreCard() {
        if (vehicle == null) {
            return;
        }

        List<CharSequence> labels = new ArrayList<>();
        labels.add("门店地址");
        labels.add("营业时间");
        labels.add("联系电话");

        List<CharSequence> values = new ArrayList<>();
        values.add(vehicle.getAddress());
        // The hours join start and end with a hyphen, so 09:00 and 18:00 give 09:00-18:00.
        values.add(String.format("%s-%s", vehicle.getStoreBusinessHourStart(), vehicle.getStoreBusinessHourEnd()));
        // defaultString turns a null phone into empty text, and both spans then cover the whole
        // number so it looks like a link.
        SpannableString ss = new SpannableString(StringUtils.defaultString(vehicle.getStorePhone()));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4581FF")), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        values.add(ss);

        // The phone row (index 2) dials the store
        SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        clickListeners.put(2, v -> {
            // An empty or null phone number shows a toast instead of dialing.
            if (StringUtils.isEmpty(vehicle.getStorePhone())) {
                ToastUtils.show(R.string.tips_no_call_phone);
            } else {
                AndroidUtils.dialPhone(activity, vehicle.getStorePhone());
            }
        });

        View card = createInfoCard("门店信息", R.drawable.vehicle_mine_ic_store, labels, values,
                R.drawable.vehicle_mine_ic_location, v -> navigateToStoreMap(), clickListeners);

        llCardGroup.addView(card);
    }

    // 添加车辆信息卡片
    public final void addVehicleInfoCard() {
        if (vehicle == null) {
            return;
        }

        // The placeholder image shows until Glide loads the vehicle picture, which is scaled to
        // fit inside the view.
        GlideApp.with(activity)
                .load(vehicle.getImageUrl())
                .placeholder(R.drawable.vehicle_ic_placeholder_image)
                .fitCenter()
                .into(ivVehicleImage);

        List<CharSequence> statuses = new ArrayList<>();
        // A repair record and a pending return together show both tags joined by a slash; with
        // neither, the status text is hidden.
        if (vehicle.getRepairStatus() != null) {
            statuses.add("维修中");
        }
        if (vehicle.isReturningVehicle()) {
            statuses.add("还车确认中");
        }
        tvVehicleStatus.setText(StringUtils.join(statuses, "/"));
        tvVehicleStatus.setVisibility(statuses.size() == 0 ? View.GONE : View.VISIBLE);

        List<CharSequence> labels = new ArrayList<>();
        labels.add("车牌号");
        labels.add("车架号");
        labels.add("车辆码");
        labels.add("品牌");

        List<CharSequence> values = new ArrayList<>();
        values.add(vehicle.getPlateNum());
        values.add(vehicle.getVin());
        values.add(vehicle.getNumber());
        values.add(vehicle.getBrand());

        // Tapping the card opens the vehicle QR code screen.
        View card = createInfoCard("车辆信息", R.drawable.vehicle_mine_ic_vehicle, labels, values,
                R.drawable.vehicle_mine_ic_qrcode, v -> navigateToQrCode(), null);

        llCardGroup.addView(card);
    }

    @Override
    public void hideLoading() {
        // Progress changes are posted to getHandler() rather than applied at once.
        getHandler().post(() -> statusLayout.hideProgress());
    }

    @Override
    public void showLoading(String action) {
        getHandler().post(() -> statusLayout.showProgress(action));
    }

    @Override
    public void showReturnConfirm() {
        // isVehicleMissing shows its own toast, so this only has to return.
        if (isVehicleMissing()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("确认还车");
        dialog.setMessage(R.string.tips_return_vehicle_message);
        // Confirming sends the return request; cancel just closes the dialog.
        dialog.setPositiveButton(R.string.confirm, (dialog1, which) -> requestReturnVehicle());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    @Override
    public void showUnlockConfirm() {
        if (isVehicleMissing()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("确认解锁");
        // The message is filled in with the vehicle number.
        dialog.setMessage(getString(R.string.tips_unlock_vehicle_message, vehicle.getNumber()));
        dialog.setPositiveButton(R.string.confirm, (dialog1, which) -> remoteOperatePresenter.unlock());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    @Override
    public void showLockConfirm() {
        if (isVehicleMissing()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("确认锁车");
        dialog.setMessage(getString(R.string.tips_lock_vehicle_message, vehicle.getNumber()));
        // The actual lock command goes through the remote-operation presenter set up in
        // renderVehicle.
        dialog.setPositiveButton(R.string.confirm, (dialog1, which) -> remoteOperatePresenter.lock());
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    @Override
    public void showCommandStatus(String message, VehicleRemoteOperatePresenter.EVehicleCmdType commandType, boolean isSucceed) {
        // Both command callbacks only show the server message as a toast, posted to the handler.
        getHandler().post(() -> ToastUtils.showMessage(message));
    }

    @Override
    public void showCommandResult(String message, VehicleRemoteOperatePresenter.EVehicleCmdType commandType) {
        getHandler().post(() -> ToastUtils.showMessage(message));
    }

    @OnClick({R.id.btn_buy_vehicle, R.id.iv_banner_left, R.id.iv_banner_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_vehicle:
                requestBuyVehicle();
                break;
            case R.id.iv_banner_left:
                // Paging belongs to the parent; the cast expects the parent to be a
                // MyDevicesFragment.
                if (getParentFragment() != null) {
                    ((MyDevicesFragment) getParentFragment()).showPreviousPage();
                }
                break;
            case R.id.iv_banner_right:
                if (getParentFragment() != null) {
                    ((MyDevicesFragment) getParentFragment()).showNextPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, and shows a failure toast, when there is no vehicle; callers stop on true.
     */
    public final boolean isVehicleMissing() {
        if (vehicle == null) {
            ToastUtils.show(R.string.get_vehicle_info_failure);
            return true;
        }
        return false;
    }

    public final void navigateToBuyCombo() {
        // Opened only after requestBuyVehicle gets a successful response.
        ARouter.getInstance().build("/ui/combo/vehicleBuy").navigation(activity);
    }

    public void navigateToStoreMap() {
        if (isVehicleMissing()) {
            return;
        }

        ARouter.getInstance()
                .build("/ui/store/map")
                .withString("EXTRA_STORE_ID", vehicle.getStoreId() + "")
                .navigation(activity);
    }

    public final void navigateToLocation() {
        if (isVehicleMissing()) {
            return;
        }

        ARouter.getInstance()
                .build("/ui/vehicle/location")
                .withParcelable("extra_vehicle", vehicle)
                .navigation(activity);
    }

    public final void navigateToQrCode() {
        if (isVehicleMissing()) {
            return;
        }

        ARouter.getInstance()
                .build("/ui/user/myQRCode")
                .withString("EXTRA_TITLE", "车辆二维码")
                .withString("EXTRA_QRCODE", "http://frontend.example/poster?erweima_id=" + vehicle.getNumber())
                .withString("EXTRA_QRCODE_DESC", "车辆码\n" + vehicle.getNumber())
                .navigation(activity);
    }

    @Override
    public void onDestroyView() {
        unbindViews();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check makes a repeated onDestroy harmless, and nulling drops the presenter
        // reference.
        if (remoteOperatePresenter != null) {
            remoteOperatePresenter.unbind();
            remoteOperatePresenter = null;
        }

        super.onDestroy();
    }

    /**
     * Builds one card: a title with a left icon, a right-hand icon, a click action for the whole
     * card, and one label/value row per label, each row with its own optional click listener
     * picked by index.
     */
    public View createInfoCard(CharSequence title, int titleIcon, List<CharSequence> labels, List<CharSequence> values, int rightIcon, View.OnClickListener clickListener, SparseArray<View.OnClickListener> clickListenerSparseArray) {
        View cardView = View.inflate(activity, R.layout.device_vehicle_item_card, null);
        CardView cvCard = cardView.findViewById(R.id.device_vehicle_item_card);
        TextView tvTitle = cardView.findViewById(R.id.tv_title);
        ImageView ivRightIcon = cardView.findViewById(R.id.iv_right_action);
        LinearLayout llTextItems = cardView.findViewById(R.id.ll_items);

        Drawable titleIconDrawable = getResources().getDrawable(titleIcon);
        tvTitle.setText(title);
        if (titleIconDrawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
            // icon's own size.
            titleIconDrawable.setBounds(0, 0, titleIconDrawable.getIntrinsicWidth(), titleIconDrawable.getIntrinsicHeight());
            tvTitle.setCompoundDrawables(titleIconDrawable, null, null, null);
        }
        // Passing 0, as the battery and warranty cards do, leaves the right-hand icon empty.
        ivRightIcon.setImageResource(rightIcon);

        // A null listener, as the battery card passes, gives the card no click action.
        cvCard.setOnClickListener(clickListener);

        llTextItems.removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                LRTextView textView = new LRTextView(activity);
                textView.setLeftText(labels.get(i), Color.parseColor("#757575"), 14, 0.4f, true);
                // Labels set the row count: a row with no matching value gets no right-hand text,
                // and extra values are ignored.
                if (values != null && values.size() - 1 >= i) {
                    textView.setRightText(values.get(i), Color.parseColor("#333333"), 14, 0.6f, true);
                }
                if (clickListenerSparseArray != null) {
                    // SparseArray.get gives null for rows without an entry, so in the store card
                    // only index 2, the phone row, gets a listener.
                    textView.setOnClickListener(clickListenerSparseArray.get(i));
                }

                // The row fills the width (-1, MATCH_PARENT) and wraps its content's height (-2,
                // WRAP_CONTENT).
                llTextItems.addView(textView, -1, -2);
            }
        }
        return cardView;
    }

    public final void requestBuyVehicle() {
        // The network call runs on the io scheduler, the subscription goes to addDisposable, and
        // the result is handled on the main thread.
        apiCodeService
                .getCombo(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(MyVehicleFragment.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Combo>>>(activity) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<Combo>> result) {
                        // The combo content is not read; any successful response just opens the
                        // combo purchase screen.
                        navigateToBuyCombo();
                    }
                });
    }

    public final void requestSaleAvailability() {
        apiCodeService
                .checkVehicleSaleAvailable(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(MyVehicleFragment.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CheckVehicleSaleAvailableResp>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<CheckVehicleSaleAvailableResp>> result) {

                        // Stores the server's for-sale flag on the vehicle, then updateBuyButton
                        // reads it back to set the button's visibility.
                        boolean isSaleAvailable = result.getContent().getData().isForSale();
                        if (vehicle != null) {
                            vehicle.setSaleAvailable(isSaleAvailable);
                        }
                        updateBuyButton();
                    }
                });
    }

    public final void requestReturnVehicle() {
        // Sends the return request with an empty BaseInfo; success only shows a toast, and the
        // card contents are left as they are.
        apiCodeService
                .runOrderAction(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(MyVehicleFragment.this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public void onNext(BaseResp result) {
                        ToastUtils.show("申请还车成功");
                    }
                });
    }

}
