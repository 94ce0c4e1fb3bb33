/*
 * Drives the rider home screen. It shows a map with one tab per store type for the current city,
 * store markers with count badges, a store popup, an unread-message badge, an active-order tip, an
 * emergency-contact prompt, and a QR scan flow that routes each kind of code to its screen. The
 * accepted Address, which arrives from the saved city, location events or city-picker events
 * through updateAddress, triggers loadStoreTypes. That call rebuilds the tabs, and selecting a tab
 * records homeTabType and draws that type's stores, either from the storesByType cache or from a
 * network load. homeTabType also decides which scanned code kinds are accepted and whether the
 * order tip appears. Requests run on io threads, deliver on the main thread and hand their
 * disposables to addDisposable, while the RxBus registration made in init is undone in onDestroy.
 */
package com.alronor.android.lease.rider.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.PermissionCompatUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.ext.rp.RPSDKHelper;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreTypeListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetStoreDetailReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckUserScanReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryByQrCodeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.OpenChargingCabinetReq;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserOrderStatusResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserRpAuthResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckUserScanResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryByQrCodeResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetEmergencyContactResp;
import com.alronor.android.lease.rider.http.services.apicode.response.OpenChargingCabinetResp;
import com.alronor.android.lease.rider.http.services.lease.response.GetMessageUnreadNumberResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Address;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.model.StoreType;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.ui.component.map.MapFragment;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.util.DialogUtil;
import com.alronor.android.lease.rider.util.SPUtils;
import com.alronor.android.lease.rider.util.StringUtil;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.lxj.xpopup.XPopup;
import com.alronor.android.lease.rider.widget.dialog.RpAuthSelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import q.rorbin.badgeview.QBadgeView;

/**
 * Views are bound through the ButterKnife annotations, and clicks on the listed ids all arrive at
 * onViewClicked. Most state here is touched only on the main thread, because every request
 * observes on AndroidSchedulers.mainThread.
 */
public class HomeFragment extends AppBaseFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.tv_add_emergency_contact)
    TextView tvAddEmergencyContact;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.fl_tips_look_over_order)
    FrameLayout flTipsLookOverOrder;
    @BindView(R.id.tv_tips_look_over_order)
    TextView tvTipsLookOverOrder;
    @BindView(R.id.btn_look_over_order)
    TextView btnLookOverOrder;
    @BindView(R.id.ll_map_tabs)
    LinearLayout llMapTabs;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.btn_my_location)
    Button btnMyLocation;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;

    /**
     * Created on first use in startRpSdk and reused after that, with its callback replaced on each
     * call.
     */
    private RPSDKHelper rpSdkHelper;
    private QBadgeView badgeView;
    private MapFragment mapFragment;
    /**
     * A single popup built once in initStorePopup. showStorePopup rebinds its content view for
     * every store.
     */
    private PopupWindow storePopup;
    /**
     * Set by loadOrderStatus when the response type is 2. It only affects the screen while
     * homeTabType is also 2.
     */
    private boolean hasActiveOrder;

    /**
     * Filled from the "extra_is_open_scan" argument by readArguments. When true,
     * performScanIfRequested simulates a scan-button tap.
     */
    private boolean openScanOnStart = false;
    /**
     * Markers currently on the map for the shown tab. addStoreMarkers removes and clears them
     * before drawing a new set.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Cache of store lists keyed by store type, so switching back to a tab redraws without a
     * request. It is cleared whenever a new type list arrives, because the cached lists belong to
     * the previous list or city.
     */
    private SparseArray<List<Store>> storesByType = new SparseArray<>();
    private List<StoreType> storeTypes = new ArrayList<>();
    /**
     * The last accepted address. While it is null, loadStoreTypes does nothing.
     */
    private Address address = null;
    /**
     * The marker most recently passed to selectStoreMarker. Dismissing the popup re-renders it
     * unselected.
     */
    private Marker selectedMarker = null;

    /**
     * Store type of the selected tab, starting at 0. The RxBus event 20007 can also set it without
     * redrawing anything.
     */
    private int homeTabType = 0;

    /**
     * Stores the flag under the same "extra_is_open_scan" key that readArguments reads, so a
     * fragment created this way opens the scanner once it is initialised.
     */
    public static HomeFragment newInstance(boolean openScanOnStart) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_is_open_scan", openScanOnStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_home_fragment;
    }


    /**
     * The order of these steps matters. RxBus is registered first so early location and city
     * events reach the fragment. setMarkerClickListener dereferences mapFragment, so it must run
     * after initMapFragment. performScanIfRequested runs last, once readArguments has set the flag
     * and the views are bound.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        readArguments();
        initMapFragment();
        initBadgeView();
        initStorePopup();
        setMarkerClickListener();
        tvCurrentCity.setOnClickListener(v -> ARouter.getInstance().build("/ui/address/serviceCityList").navigation(context));
        performScanIfRequested();
    }

    /**
     * Reuses this fragment for a new intent. The flag is reset before reading, so extras that are
     * null or lack the key cannot leave an earlier true in place and trigger a second scan.
     */
    public void setArgumentsFromIntent(Intent intent) {
        setArguments(intent.getExtras());
        openScanOnStart = false;
        readArguments();
        performScanIfRequested();
    }

    /**
     * Re-reads the saved city on every resume. updateAddress ignores it unless the province or
     * city differs, so only a city changed elsewhere causes a reload here.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // 切换城市
        Address currentCity = SPUtils.getCurrentCity();
        updateAddress(currentCity);
    }

    /**
     * Starts four independent requests. If no address has been accepted yet, loadStoreTypes
     * returns at once, and the later updateAddress call loads the types instead.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        loadStoreTypes();
        loadUnreadMessages();
        loadOrderStatus();
        loadEmergencyContact();
    }

    /**
     * right_tv is the title bar's right text, which is also the view the unread badge is bound to.
     */
    @OnClick({R.id.btn_refresh, R.id.btn_look_over_order, R.id.btn_scan, R.id.btn_my_location, R.id.fl_search, R.id.tv_add_emergency_contact, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                openMessageList();
                break;
            case R.id.fl_search:
                openStoreSearch();
                break;
            case R.id.tv_add_emergency_contact:
                openEmergencyContact();
                break;
            case R.id.btn_refresh:
                loadStoreTypes();
                break;
            case R.id.btn_look_over_order:
                openOrderList();
                break;
            case R.id.btn_scan:
                // Scanning passes two gates, login first and then the real-name check. The
                // checkRpAuth response decides whether the scanner actually opens.
                if (ensureLoggedIn()) checkRpAuth();
                break;
            case R.id.btn_my_location:
                if (mapFragment != null) {
                    mapFragment.animateToLastLocationWithZoom(17.0F);
                }
                break;
            default:
                break;
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            openScanOnStart = getArguments().getBoolean("extra_is_open_scan", false);
        }
    }

    /**
     * Taps the scan button after 1000 ms instead of opening the scanner directly, so a requested
     * scan goes through the same login and real-name checks as a user tap.
     */
    private void performScanIfRequested() {
        if (openScanOnStart) {
            btnScan.postDelayed(() -> btnScan.performClick(), 1000);
        }
    }

    /**
     * Returns true for a logged-in user. Otherwise it opens the login screen and returns false,
     * and callers stop there.
     */
    private boolean ensureLoggedIn() {
        if (!UserHelper.isLoggedIn()) {
            CommonUtils.openLogin(context);
            return false;
        }
        return true;
    }

    private void openMessageList() {
        if (!ensureLoggedIn()) return;
        ARouter.getInstance().build("/ui/message/list").navigation(context);
    }

    private void openStoreSearch() {
        if (!ensureLoggedIn()) return;
        ARouter.getInstance().build("/ui/store/search").navigation(context);
    }

    private void openEmergencyContact() {
        ARouter.getInstance().build("/ui/user/emergencyContact").navigation(context);
    }

    /**
     * A logged-out user gets the badge reset to 0 and no request. A logged-in user gets the badge
     * set to the total from the response.
     */
    private void loadUnreadMessages() {
        if (!UserHelper.isLoggedIn()) {
            badgeView.setBadgeNumber(0);
            return;
        }
        leaseService.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetMessageUnreadNumberResp>>>(context) {
                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<GetMessageUnreadNumberResp>> baseRespBaseData) {
                        int total = baseRespBaseData.getContent().getData().getTotal();
                        badgeView.setBadgeNumber(total);
                    }
                });
    }

    /**
     * Requests the type list for the current address's adCode. A response with null data leaves
     * the existing tabs, cache and markers untouched.
     */
    private void loadStoreTypes() {
        if (address == null) return;

        GetHomeStoreTypeListReq request = new GetHomeStoreTypeListReq();
        request.setAdCode(address.getAdCode());
        apiService.getStoreMap(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<StoreType>>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<StoreType>>> resp) {
                        if (resp.getContent().getData() == null) {
                            return;
                        }
                        // The type list is replaced and the cache cleared before rebuilding,
                        // because tab tags index into storeTypes and the cached stores may belong
                        // to another city.
                        storeTypes = resp.getContent().getData();
                        storesByType.clear();

                        // Rebuild map tabs
                        rebuildMapTabs();
                    }
                });
    }

    /**
     * Every successful response is cached under its type, even if the user has since switched
     * tabs. Markers are drawn only when that type is still selected. For example, tapping type 2
     * and then type 3 quickly caches the type-2 list but leaves the type-3 markers in place.
     */
    private void loadStoresByType(int storeType) {
        GetHomeStoreListReq request = new GetHomeStoreListReq();
        request.setAdCode(address.getAdCode());
        request.setStoreType(storeType);
        apiService.getStoreMapDetail(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<Store>>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<Store>>> resp) {
                        if (resp.getContent().getData() == null) {
                            return;
                        }
                        List<Store> stores = resp.getContent().getData();
                        storesByType.append(storeType, stores);
                        if (homeTabType == storeType) {
                            addStoreMarkers(stores, storeType);
                        }
                    }
                });
    }

    /**
     * Creates the unread-count badge and attaches it to the title bar's right text view, the same
     * view that opens the message list.
     */
    private void initBadgeView() {
        // 标题栏消息未读数
        badgeView = new QBadgeView(context);
        badgeView.setBadgeTextSize(8.0f, true);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgePadding(6.0f, true);
        badgeView.setShowShadow(false);
        badgeView.bindTarget(titleBar.getRightTv());
    }

    /**
     * Builds the store popup at full width and wrapped height. Its transparent background and
     * outside-touchable setting let a tap outside dismiss it. The dismiss listener restores the
     * selected marker's normal icon through selectStoreMarker.
     */
    private void initStorePopup() {
        View popupView = getLayoutInflater().inflate(R.layout.map_pop_store_info, null);
        storePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        storePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        storePopup.setTouchable(true);
        storePopup.setOutsideTouchable(true);
        storePopup.setFocusable(false);
        storePopup.setOnDismissListener(() -> selectStoreMarker(selectedMarker, false));
    }

    /**
     * Finds the embedded map fragment by id, and sets its zoom limits only when it is found.
     */
    private void initMapFragment() {
        mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.frag_map);
        if (mapFragment != null) {
            mapFragment.setMinZoom(10);
            mapFragment.setDefaultZoom(17);
        }
    }

    /**
     * Each marker carries the Store set in createStoreMarker. A click recentres the camera on that
     * store and fetches its details. Returning true marks the click as handled by this listener. A
     * cast failure is caught and logged, so a marker that is not a store does nothing.
     */
    private void setMarkerClickListener() {
        mapFragment.getMap().setOnMarkerClickListener(marker -> {
            try {
                Store store = (Store) marker.getObject();
                if (store != null) {
                    mapFragment.getMap().animateCamera(CameraUpdateFactory.changeLatLng(store.getLatLng()));
                    loadStoreDetail(String.valueOf(store.getId()), marker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
    }

    /**
     * Accepts the address only when none is held yet or when its province or city differs,
     * compared null-safely with StringUtils.equals. A location event with the same province and
     * city as the saved city is therefore ignored, even if other fields differ. An accepted
     * address updates the label, persists it, recentres the map and reloads the store types.
     */
    private void updateAddress(Address address) {
        if (address == null) {
            return;
        }
        if (this.address == null
                || !StringUtils.equals(this.address.getProvince(), address.getProvince())
                || !StringUtils.equals(this.address.getCity(), address.getCity())) {
            this.address = address;
            tvCurrentCity.setText(address.getCity());

            SPUtils.setCurrentCity(address);

            mapFragment.animateToLastLocation();
            loadStoreTypes();
        }
    }

    /**
     * Adds one tab per store type and reselects the previously chosen type if it is still in the
     * list, otherwise the first tab. For example, types [2, 3, 8] with homeTabType 3 give
     * defaultPosition 1, and homeTabType 0 gives position 0.
     */
    private void rebuildMapTabs() {
        llMapTabs.removeAllViews();

        int defaultPosition = 0;
        StringBuilder tabStr = new StringBuilder();
        for (int i = 0; i < storeTypes.size(); i++) {
            View tab = createTabView(storeTypes.get(i), i);
            llMapTabs.addView(tab);
            if (homeTabType == storeTypes.get(i).getType()) {
                defaultPosition = i;
            }
            tabStr.append(storeTypes.get(i).getType());
        }

        // Nothing to select when the city has no store types
        if (!storeTypes.isEmpty()) {
            selectTab(defaultPosition);
        }
    }

    /**
     * Precondition: position is an index into storeTypes. It marks that tab selected, records its
     * type, draws cached stores or requests them, and then refreshes the order tip, which depends
     * on the new type.
     */
    private void selectTab(int position) {
        for (int i = 0; i < llMapTabs.getChildCount(); i++) {
            llMapTabs.getChildAt(i).setSelected(i == position);
        }

        int type = storeTypes.get(position).getType();
        homeTabType = type;
        List<Store> stores = storesByType.get(type);
        if (stores != null) {
            addStoreMarkers(stores, type);
        } else {
            loadStoresByType(type);
        }

        updateTipsVisibility();
    }

    /**
     * The tab's tag holds its index into storeTypes at build time. That index stays valid because
     * storeTypes is only replaced right before the tabs are rebuilt.
     */
    private View createTabView(StoreType storeType, int position) {
        TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.map_layout_tab, llMapTabs, false);
        tabView.setText(storeType.getName());
        tabView.setTag(position);
        tabView.setOnClickListener(v -> selectTab((Integer) v.getTag()));
        return tabView;
    }

    /**
     * Removes every previous marker first, so only one type's stores are ever on the map. A store
     * that fails to become a marker is logged and skipped, so the remaining stores are still
     * drawn.
     */
    private void addStoreMarkers(List<Store> stores, int type) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();

        for (Store store : stores) {
            try {
                Marker marker = createStoreMarker(store, type);
                if (marker != null) {
                    markers.add(marker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A latitude or longitude of exactly 0 counts as missing, and the method returns null, which
     * addStoreMarkers skips. The type is stored as the marker title so that selectStoreMarker can
     * later re-render the icon for the same type. The info window is offset 25 dp upward.
     */
    private Marker createStoreMarker(Store store, int type) {
        if (store.getLatitude() == 0 || store.getLongitude() == 0) {
            return null;
        }
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(createStoreMarkerView(store, type, false));
        MarkerOptions markerOption = new MarkerOptions()
                .icon(markerIcon)
                .setInfoWindowOffset(0, -DensityUtils.dp2px(25))
                .position(store.getLatLng());
        Marker marker = mapFragment.getMap().addMarker(markerOption);
        marker.setObject(store);
        marker.setTitle(String.valueOf(type));
        return marker;
    }

    /**
     * The type decides both the icon and the count badge. Types 3 and 8 both use the battery
     * drawable but badge changeBatteryNumber and batteryNumber respectively. Type 2 badges
     * vehicleNumber. Type 1 and any other type get the repair drawable and no badge. isSelected
     * only sets the icon's selected state, which selectStoreMarker toggles.
     */
    private View createStoreMarkerView(Store store, int type, boolean isSelected) {
        View view = getLayoutInflater().inflate(R.layout.map_marker_store, null);
        ImageView ivStoreIcon = view.findViewById(R.id.iv_store_icon);
        if (type == 3) {
            int changeBatteryNumber = store.getChangeBatteryNumber();
            ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_battery));
            showBadge(ivStoreIcon, changeBatteryNumber, getResources().getColor(R.color.red_500));
        } else if (type == 2) {
            int vehicleNumber = store.getVehicleNumber();
            ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_vehicle));
            showBadge(ivStoreIcon, vehicleNumber, getResources().getColor(R.color.red_500));
        } else if (type == 8) {
            int batteryNumber = store.getBatteryNumber();
            ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_battery));
            showBadge(ivStoreIcon, batteryNumber, getResources().getColor(R.color.red_500));
        } else if (type == 1) {
            ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_repair));
        } else {
            ivStoreIcon.setBackground(getResources().getDrawable(R.drawable.btn_map_store_repair));
        }
        ivStoreIcon.setSelected(isSelected);
        return view;
    }

    /**
     * Attaches a fresh red badge to the given view and shows the number as text, so 5 is rendered
     * as "5".
     */
    private void showBadge(View target, int number, int color) {
        QBadgeView badgeView = new QBadgeView(context);
        badgeView.bindTarget(target);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgeTextSize(10, true);
        badgeView.setBadgePadding(0, true);
        badgeView.setShowShadow(false);
        badgeView.setBadgeBackgroundColor(color);
        badgeView.setBadgeText(String.valueOf(number));
    }

    /**
     * The detail screen is asked to show its battery tab only when the current tab type is 8.
     */
    private void openStoreDetail(Store store) {
        ARouter.getInstance()
                .build("/ui/store/detail")
                .withParcelable("EXTRA_STORE", store)
                .withBoolean("EXTRA_IS_SHOW_BATTERY_TAB", homeTabType == 8)
                .navigation(context);
    }

    private void openRpAuthResult(int actionType, String message) {
        ARouter.getInstance()
                .build("/ui/user/rpAuthResult")
                .withInt("EXTRA_ACTION_TYPE", actionType)
                .withString("EXTRA_FAILED_CONTENT", message)
                .navigation(context);
    }

    /**
     * Uses the marker only for highlighting. The popup is filled from the freshly fetched Store,
     * not from the one attached to the marker, and a null result leaves both the marker and the
     * popup unchanged.
     */
    private void loadStoreDetail(String storeId, Marker marker) {
        GetStoreDetailReq request = new GetStoreDetailReq();
        request.setId(storeId);
        apiService.findStoreDetailById(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Store>>>(context) {
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<BaseData<Store>> resp) {
                        if (resp.getContent().getData() == null) {
                            return;
                        }

                        selectStoreMarker(marker, true);

                        Store store = resp.getContent().getData();
                        showStorePopup(store);
                    }
                });
    }

    /**
     * A marker's icon is a bitmap snapshot of a view, so changing the selected state means
     * rebuilding the view and setting a new icon. The marker title must hold the type number
     * written by createStoreMarker, otherwise parseInt fails. Markers with an empty title are
     * skipped.
     */
    private void selectStoreMarker(Marker marker, boolean isSelected) {
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) {
            return;
        }
        selectedMarker = marker;
        Store store = (Store) selectedMarker.getObject();
        int type = Integer.parseInt(selectedMarker.getTitle());
        selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createStoreMarkerView(store, type, isSelected)));
    }

    /**
     * Each count row is visible only when the store has the matching type flag, while the repair
     * row only has its visibility set. Business hours are joined as start-end, so "08:00" and
     * "20:00" become "08:00-20:00". The distance is the straight line from the last known
     * location, in the metres that AMapUtils returns. The popup is anchored below the title bar.
     */
    private void showStorePopup(Store store) {
        if (store == null) {
            return;
        }

        View contentView = storePopup.getContentView();
        ImageView ivPopStorePhoto = contentView.findViewById(R.id.iv_pop_store_photo);
        TextView tvPopStoreName = contentView.findViewById(R.id.tv_pop_store_name);
        TextView tvPopVehicleNumber = contentView.findViewById(R.id.tv_pop_vehicle_number);
        TextView tvPopBatteryNumber = contentView.findViewById(R.id.tv_pop_battery_number);
        TextView tvPopBatteryChargingNumber = contentView.findViewById(R.id.tv_pop_battery_charging_number);
        TextView tvPopRepairNumber = contentView.findViewById(R.id.tv_pop_repair_number);
        TextView tvPopStoreBusinessHour = contentView.findViewById(R.id.tv_pop_store_business_hour);
        TextView tvPopStoreLocation = contentView.findViewById(R.id.tv_pop_store_location);
        TextView tvPopNavigation = contentView.findViewById(R.id.tv_pop_navigation);

        GlideApp.with(context)
                .load(store.getImageUrl())
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .into(ivPopStorePhoto);
        tvPopStoreName.setText(store.getName());
        tvPopVehicleNumber.setVisibility(store.isVehicleType() ? View.VISIBLE : View.GONE);
        tvPopVehicleNumber.setText(String.valueOf(store.getVehicleNumber()));
        tvPopBatteryNumber.setVisibility(store.isBatteryRentType() ? View.VISIBLE : View.GONE);
        tvPopBatteryNumber.setText(String.valueOf(store.getBatteryNumber()));
        tvPopBatteryChargingNumber.setVisibility(store.isBatteryChargingType() ? View.VISIBLE : View.GONE);
        tvPopBatteryChargingNumber.setText(String.valueOf(store.getChangeBatteryNumber()));
        tvPopRepairNumber.setVisibility(store.isRepairType() ? View.VISIBLE : View.GONE);
        tvPopStoreBusinessHour.setText(String.format(Locale.getDefault(), "%s-%s", store.getBusinessHourStart(), store.getBusinessHourEnd()));
        tvPopStoreLocation.setText(store.getAddress());

        float distance = AMapUtils.calculateLineDistance(MapUtils.getLastLatLng(), store.getLatLng());
        tvPopNavigation.setText(MapUtils.formatDistance(distance));
        tvPopNavigation.setOnClickListener(v -> MapUtils.startNavigation(context, null, store.getLatLng()));

        contentView.setOnClickListener(v -> openStoreDetail(store));

        // Anchoring to the title bar places the popup at the top of the map, below the bar, rather
        // than near the tapped marker.
        PopupWindowCompat.showAsDropDown(storePopup, titleBar, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Called from both selectTab and loadOrderStatus because either may finish first. The tip
     * shows only when the tab type is 2 and an active order exists.
     */
    private void updateTipsVisibility() {
        if (homeTabType == 2) {
            flTipsLookOverOrder.setVisibility(hasActiveOrder ? View.VISIBLE : View.GONE);
        }
        else {
            flTipsLookOverOrder.setVisibility(View.GONE);
        }
    }

    /**
     * hasActiveOrder is true only for response type 2, and any other value clears it. Nothing is
     * requested for a logged-out user.
     */
    private void loadOrderStatus() {
        if (!UserHelper.isLoggedIn()) {
            return;
        }
        BaseInfo request = new BaseInfo();
        apiCodeService.checkUserOrderStatus(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<CheckUserOrderStatusResp>>(context) {
                    @Override
                    public void onNext(BaseResp<CheckUserOrderStatusResp> resp) {
                        int type = resp.getContent().getType();
                        hasActiveOrder = type == 2;

                        updateTipsVisibility();
                    }
                });
    }

    /**
     * A data value of 3 opens the scanner, 1 shows a toast that the real-name review is still
     * pending, and any other value shows the real-name dialog.
     */
    private void checkRpAuth() {
        BaseInfo request = new BaseInfo();
        apiCodeService.checkUserRpAuth(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<CheckUserRpAuthResp>>(context) {
                    @Override
                    public void onNext(BaseResp<CheckUserRpAuthResp> resp) {
                        int auth = resp.getContent().getData();
                        if (auth == 3) {
                            openScanner();
                        } else if (auth == 1) {
                            ToastUtils.show("您的实名认证信息正在人工审核中，请稍等");
                        } else {
                            showRealNameDialog(null);
                        }
                    }
                });
    }

    /**
     * Login is checked again here. Request code 10001 is the one onActivityResult accepts.
     */
    private void openScanner() {
        if (!ensureLoggedIn()) return;
        Intent scanIntent = new Intent(getActivity(), ScanQrCodeActivity.class);
        startActivityForResult(scanIntent, 10001);
    }

    /**
     * Login is read through SPUtils.isLogin here, not through UserHelper, and the prompt is hidden
     * for a logged-out user without any request.
     */
    private void loadEmergencyContact() {
        if (!SPUtils.isLogin()) {
            tvAddEmergencyContact.setVisibility(View.GONE);
            return;
        }

        BaseInfo request = new BaseInfo();
        apiCodeService.getEmergencyContact(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetEmergencyContactResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetEmergencyContactResp>> resp) {
                        String name = resp.getContent().getData().getName();
                        String phone = resp.getContent().getData().getPhone();

                        updateEmergencyContactVisibility(name, phone);
                    }
                });
    }

    /**
     * The add-contact prompt appears only when both name and phone are null. Either one present
     * hides it.
     */
    private void updateEmergencyContactVisibility(String name, String phone) {
        if (SPUtils.isLogin()) {
            tvAddEmergencyContact.setVisibility(name == null && phone == null ? View.VISIBLE : View.GONE);
        } else {
            tvAddEmergencyContact.setVisibility(View.GONE);
        }

    }

    /**
     * Only results for request 10001 with RESULT_OK and non-null data are handled. The content is
     * tested against the StringUtil predicates in order, and the first match wins. Every kind
     * except the health-check code requires the matching tab (battery 8, vehicle 2, cabinet 3),
     * and otherwise shows a message dialog and stops. Unrecognised content ends with a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 10001 || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) return;
        String scanContent = ScanQrCodeActivity.getScanResult(data);
        if (StringUtil.isSafeDeliveryUrl(scanContent)) {  // 安心送
            openHealthCheck(StringUtil.getIdParam(scanContent));
        } else if (StringUtil.isBatteryUrl(scanContent)) {  // 电池码
            if (homeTabType != 8) {
                DialogUtil.showMessageDialog(context,"提示", "该二维码是电池码，如果要租赁电池请切换至租电池页面进行扫码操作");
                return;
            }
            handleBatteryScan(scanContent);
        } else if (StringUtil.isErweimaUrl(scanContent)) {  // 二维码
            if (homeTabType != 2) {
                DialogUtil.showMessageDialog(context,"提示", "该二维码是车辆码，如果要租赁车辆请切换至租车页面进行扫码操作");
                return;
            }
            String vehicleNumber = StringUtil.getErweimaIdParam(scanContent);
            handleVehicleScan(vehicleNumber);
        } else if (StringUtil.isEDewinHashUrl(scanContent)) {  // #
            if (homeTabType != 3) {
                DialogUtil.showMessageDialog(context,"提示", "该二维码是换电柜码，如果要充换电请切换至充换电页面进行扫码操作");
                return;
            }
            // Only the value returned by StringUtil.getFragment is sent to the cabinet request,
            // not the whole scanned text.
            String qrcode = StringUtil.getFragment(scanContent);
            handleCabinetScan(qrcode);
        } else {
            ToastUtils.show("不支持该二维码内容");
        }
    }

    /**
     * The server's type decides the next step. Type 4 opens combo purchase with service type 1,
     * type 5 shows the server message in a dialog, and values outside 1 to 5 do nothing.
     */
    private void handleVehicleScan(String vehicleNumber) {
        CheckUserScanReq request = new CheckUserScanReq();
        request.setVehicleNum(vehicleNumber);
        apiCodeService.checkUserScan(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<CheckUserScanResp>>(context) {
                    @Override
                    public void onNext(BaseResp<CheckUserScanResp> resp) {
                        int type = resp.getContent().getType();
                        switch (type) {
                            case 1:  // 未实名
                                showRealNameDialog(vehicleNumber);
                                break;
                            case 2: // 有未支付的订单
                                showUnpaidOrderDialog();
                                break;
                            case 3: // 已有正在使用车辆
                                showActiveOrderDialog();
                                break;
                            case 4:  // 可租赁
                                openComboBuyForVehicle(vehicleNumber, 1);
                                break;
                            case 5:
                                showTipDialog(resp.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Returns silently for a logged-out user. Otherwise the server maps the scanned code to a
     * battery serial, which is passed to the battery combo list.
     */
    private void handleBatteryScan(String batteryQrCode) {
        if (!UserHelper.isLoggedIn()) {
            return;
        }
        GetBatteryByQrCodeReq request = new GetBatteryByQrCodeReq();
        request.setBatteryQrCode(batteryQrCode);
        apiCodeService.getBatteryByQrCode(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetBatteryByQrCodeResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetBatteryByQrCodeResp>> resp) {
                        String batteryNumber = resp.getContent().getData().getBatterySn();
                        openBatteryComboBuyList(batteryNumber);
                    }
                });
    }

    /**
     * The driver id comes from the saved user. Status 1 opens the cabinet screen with the server's
     * timeout, 2 shows the change-battery cost dialog, 3 shows the unpaid dialog keyed by
     * businessSn, and 4 opens combo purchase with service type 2 and the cabinet code. Any other
     * status does nothing.
     */
    private void handleCabinetScan(String qrcode) {
        OpenChargingCabinetReq request = new OpenChargingCabinetReq();
        request.setQrcode(qrcode);
        request.setDriverId(SPUtils.getUser().getId());
        apiCodeService.openChargingCabinet(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<OpenChargingCabinetResp>>(context) {
                    @Override
                    public void onNext(BaseResp<OpenChargingCabinetResp> resp) {
                        int type = resp.getContent().getStatus();
                        int timeOut = resp.getContent().getTimeOut();
                        switch (type) {
                            case 1:
                                openBatteryCabinet(qrcode, timeOut);
                                break;
                            case 2:
                                showChangeBatteryDialog();
                                break;
                            case 3: // 待支付
                                String businessSn = resp.getContent().getBusinessSn();
                                showUnpaidBatteryOrderDialog(businessSn);
                                break;
                            case 4:
                                openComboBuyForVehicle(qrcode, 2);
                                break;
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * Displays the text passed in, here the server message, as the body of a dialog titled with
     * the tips string and closed by a single OK button.
     */
    private void showTipDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.tips)
                .setMessage(title)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The confirm button runs startRealNameAuth, and the cancel button has no action.
     */
    private void showRealNameDialog(String vehicleNumber) {
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .asConfirm("账号未实名认证", getResources().getString(R.string.dialog_un_rp_cetification), "放弃", "立即认证", this::startRealNameAuth, null, false)
                .show();
    }

    /**
     * Opens the selection dialog as a custom XPopup.
     */
    private void startRealNameAuth() {
        new XPopup.Builder(context).asCustom(new RpAuthSelectDialog(context)).show();
    }

    /**
     * Creates the helper once and installs a callback for its result. On success the saved user's
     * authentication value is set to 2 and persisted before the result screen opens with action 3.
     * On error the result screen opens with action 1 and the exception message.
     */
    private void startRpSdk() {
        if (rpSdkHelper == null) {
            rpSdkHelper = new RPSDKHelper(context);
        }
        rpSdkHelper.setCallback(new RPSDKHelper.Callback() {
            @Override
            public void onSuccess() {
                User user = SPUtils.getUser();
                user.setIsAuthentication(2);
                SPUtils.setUser(user);

                openRpAuthResult(3, null);
            }

            @Override
            public void cancel() {
                ToastUtils.show("取消认证");
            }

            @Override
            public void onError(Exception e) {
                openRpAuthResult(1, e.getMessage());
            }
        });
    }

    /**
     * Its positive button opens the order list, and its negative button only dismisses the dialog.
     */
    private void showActiveOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.vehicle_dialog_active_order)
                .setPositiveButton("查看订单", (dialog, which) -> {
                    openOrderList();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openOrderList() {
        ARouter.getInstance().build("/ui/order/list").navigation(context);
    }

    /**
     * Its positive button opens the cabinet record screen.
     */
    private void showChangeBatteryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.battery_dialog_un_pay_change_battery_cost)
                .setPositiveButton("前往换电记录", (dialog, which) -> {
                    ARouter.getInstance().build("/ui/battery/cabinetRecord").navigation(context);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The payment button leads to the order list, not to a specific order.
     */
    private void showUnpaidOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.vehicle_dialog_un_pay_order)
                .setPositiveButton("前往支付", (dialog, which) -> {
                    openOrderList();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The businessSn from the cabinet response is passed to the order detail screen as its
     * contract id.
     */
    private void showUnpaidBatteryOrderDialog(String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.battery_dialog_un_pay_order)
                .setPositiveButton("前往支付", (dialog, which) -> {
                    ARouter.getInstance()
                            .build("/ui/order/detail")
                            .withString("EXTRA_SERVICE_CONTRACT_ID", orderId)
                            .navigation(context);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * type becomes EXTRA_SERVICE_TYPE. Vehicle scans pass 1 with the vehicle number, and cabinet
     * scans pass 2 with the cabinet code in the same vehicle-number extra.
     */
    private void openComboBuyForVehicle(String vehicleNumber, int type) {
        ARouter.getInstance()
                .build("/ui/combo/buyList")
                .withString("EXTRA_VEHICLE_NUMBER", vehicleNumber)
                .withInt("EXTRA_SERVICE_TYPE", type)
                .navigation(context);
    }

    private void openBatteryComboBuyList(String batteryNumber) {
        ARouter.getInstance()
                .build("/ui/battery/comboBuyList")
                .withString("EXTRA_BATTERY_NUMBER", batteryNumber)
                .navigation(context);
    }

    /**
     * Forwards the cabinet code and the timeout value from the server response unchanged.
     */
    private void openBatteryCabinet(String qrcode, int timeOut) {
        ARouter.getInstance()
                .build("/ui/battery/cabinet")
                .withString("EXTRA_QRCODE", qrcode)
                .withInt("EXTRA_TIMEOUT", timeOut)
                .navigation(context);
    }

    /**
     * Both coarse and fine location permissions are required. Missing either one shows a toast and
     * blocks navigation.
     */
    private void openHealthCheck(String id) {
        boolean coarse = PermissionCompatUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fine = PermissionCompatUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!coarse || !fine) {
            ToastUtils.show("请打开定位权限");
            return;
        }

        ARouter.getInstance()
                .build("/ui/main/healthCheck")
                .withString("EXTRA_ID", id)
                .navigation(context);
    }

    /**
     * RxBus code 20001. Failed fixes (non-zero error code) and fixes without an adCode are
     * ignored. Otherwise the fix becomes an Address of province, city, country and adCode, and
     * updateAddress decides whether anything reloads.
     */
    @Subscribe(code = 20001)
    public void onReceiverLocation(MapLocation mapLocation) {
        if (mapLocation.getErrorCode() != 0) {
            return;
        }

        if (TextUtils.isEmpty(mapLocation.getAdCode())) {
            return;
        }

        Address address = new Address(mapLocation.getProvince(),
                mapLocation.getCity(),
                mapLocation.getCountry(),
                mapLocation.getAdCode());

        updateAddress(address);
    }

    /**
     * RxBus code 20003. A chosen service city follows the same province and city comparison in
     * updateAddress.
     */
    @Subscribe(code = 20003)
    public void onReceiverServiceCity(Address address) {
        updateAddress(address);
    }

    /**
     * RxBus code 20007. A null value maps to 0. The type is only recorded, with no redraw, and the
     * next rebuildMapTabs prefers that type.
     */
    @Subscribe(code = 20007)
    public void onReceiverHomeTabType(Integer type) {
        homeTabType = type == null ? 0 : type;
    }

    /**
     * RxBus code 20006. Each push event triggers a fresh unread-count request, which resets the
     * badge to 0 for a logged-out user.
     */
    @Subscribe(code = 20006)
    public void onReceiverPushNotification(String callbackData) {
        loadUnreadMessages();
    }

    /**
     * Pairs with the registration in init. Without it the bus would keep delivering events to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
