/*
 * Lets the user pick a service city and sends the choice to other screens over RxBus. The current
 * city comes from the last known map location, or else from the first location event with code
 * 20001. The city list is loaded from the server into a three-column grid. Tapping the
 * current-city row or a grid item posts the Address with code 20003 and closes the screen, and the
 * RxBus registration made in init is undone in onDestroy.
 */
package com.alronor.android.lease.rider.ui.address;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.base.eventbus.ThreadMode;
import com.company.android.component.widget.recycleview.DividerGridItemDecoration;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapLocation;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Address;
import com.alronor.android.lease.rider.uiadapter.address.ServiceCityListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(name = "服务城市列表", path = "/ui/address/serviceCityList")
public class ServiceCityListActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.tv_current_city)
    public AppCompatTextView tvCurrentCity;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Null until a location is known; while null, the current-city row does nothing when tapped.
     */
    public Address currentAddress;
    /**
     * Replaced as a whole by the server result, not merged with it.
     */
    public List<Address> cityList = new ArrayList<>();
    public ServiceCityListAdapter cityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.address_service_city_list_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Subscribes this activity to RxBus events such as the location event below; it is paired
        // with unregister in onDestroy.
        RxBus.getDefault().register(this);
        initCurrentLocation();
        showCurrentCity();
        // Must run before setItemClickListener, which uses cityAdapter.
        initRecyclerView();
        setItemClickListener();
        loadServiceCities();
    }

    public final void initRecyclerView() {
        cityAdapter = new ServiceCityListAdapter(activity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Both spacing values are given in dp and converted to pixels for this device.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(
                activity,
                DensityUtils.dp2px(activity, 14f),
                DensityUtils.dp2px(activity, 10f)));
        recyclerView.setAdapter(cityAdapter);
    }

    /**
     * Leaves currentAddress null if no location has been recorded yet; onReceiverMyLocation may
     * fill it in later.
     */
    public final void initCurrentLocation() {
        MapLocation currentLocation = MapUtils.getLastLocation();
        if (null != currentLocation) {
            currentAddress = new Address(currentLocation.getProvince(),
                    currentLocation.getCity(),
                    currentLocation.getCountry(),
                    currentLocation.getAdCode());
        }
    }

    public final void setItemClickListener() {
        cityAdapter.setOnItemClickListener((view, address, i) ->
                finishWithAddress(address)
        );
    }

    public final void showCurrentCity() {
        if (null != currentAddress) {
            tvCurrentCity.setText(currentAddress.getCity());
        }
    }

    @OnClick({R.id.left_tv, R.id.ll_current_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.ll_current_city:
                // Without a known location, tapping the row does nothing.
                if (null != currentAddress) {
                    finishWithAddress(currentAddress);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(code = 20001, threadMode = ThreadMode.MAIN)
    public void onReceiverMyLocation(MapLocation location) {
        if (null == location) {
            return;
        }
        // Only the first location fills the address; later events leave the shown city unchanged.
        if (null == currentAddress && null != location) {
            currentAddress = new Address(location.getProvince(),
                    location.getCity(),
                    location.getCountry(),
                    location.getAdCode());
            tvCurrentCity.setText(currentAddress.getCity());
        }
    }

    public final void finishWithAddress(Address address) {
        // The grid and the current-city row both leave the screen through here with code 20003.
        RxBus.getDefault().post(20003, address);
        finish();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in init.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void loadServiceCities() {
        BaseInfo baseInfo = new BaseInfo();
        // The request runs on the io scheduler and the result is handled on the main thread;
        // doOnSubscribe passes the subscription to addDisposable.
        apiService.findAllCity(baseInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<Address>>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<Address>>> baseDataBaseResp) {
                        // A response with no data keeps the current list.
                        if (null == baseDataBaseResp.getContent().getData()) {
                            return;
                        }
                        cityList = baseDataBaseResp.getContent().getData();
                        // Null entries are removed before display, so [A, null, B] becomes [A, B].
                        cityList.removeAll(Collections.singleton(null));
                        cityAdapter.setItems(cityList);
                    }

                    @Override
                    public boolean isRetryable() {
                        // Returns true to mark this request as retryable for ApiSubscriber.
                        return true;
                    }
                });
    }
}
