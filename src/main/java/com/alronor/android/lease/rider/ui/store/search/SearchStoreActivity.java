/*
 * Lets the rider search stores by keyword and act on the results. A submitted search fetches the
 * current city's store types, then the stores of each type, and filters them by the keyword. On
 * the main thread it then refills the shared stores list and hands it to the adapter. Adapter
 * callbacks handle taps: a row opens store detail, the phone action dials or shows a toast when
 * there is no number, and the navigate action starts map navigation to the store.
 */
package com.alronor.android.lease.rider.ui.store.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreListReq;
import com.alronor.android.lease.rider.http.services.api.request.GetHomeStoreTypeListReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Address;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.uiadapter.store.SearchStoreAdapter;
import com.alronor.android.lease.rider.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Route(path = "/ui/store/search", name = "门店搜索")
public class SearchStoreActivity extends AppBaseActivity {
    @BindView(R.id.aet_input)
    ActionEditText aetInput;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchStoreAdapter searchAdapter;
    /**
     * Backing list handed to the adapter; each successful search clears and refills this same
     * instance rather than replacing it.
     */
    private List<Store> stores = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.store_search_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRecycler runs first because setListeners registers callbacks on searchAdapter, which
        // stays null until initRecycler creates it.
        initRecycler();
        setListeners();
    }

    @SuppressWarnings("Convert2MethodRef")
    private void setListeners() {
        // Only non-empty submissions search; an empty submit leaves the current results on screen.
        aetInput.setOnSearchListener(inputText -> {
            // 搜索
            if (inputText.length() > 0) {
                // 执行搜索操作
                searchStores(inputText);
            }
        });
        aetInput.setOnEditTextChangedListener(new ActionEditText.OnEditTextChangedListener() {
            @Override
            public void onTextChanged(String newText) {
            }
        });
        searchAdapter.setEventListener(new SearchStoreAdapter.OnEventListener() {
            @Override
            public void onCallPhone(String phone) {
                // 拨打电话
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.tips_no_call_phone);
                    return;
                }
                AndroidUtils.callPhone(activity, phone);
            }

            @Override
            public void onNavigate(double latitude, double longitude) {
                showOnMap(new LatLng(latitude, longitude));
            }
        });
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Store>() {
            @Override
            public void onItemClick(View view, Store model, int position) {
                openDetail(model);
            }
        });
    }

    private void showOnMap(LatLng target) {
        MapUtils.startNavigation(activity, null, target);
    }

    private void searchStores(String keyword) {
        // Requests run on the IO scheduler and results arrive on the main thread so the adapter
        // can be touched there. The disposable goes to addDisposable as soon as subscription
        // starts.
        loadStores(keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Store>>(context) {
                    @Override
                    public void onNext(List<Store> result) {
                        // An empty result, including the no-city case, clears the list. If any
                        // request in the chain fails, the stream errors before onNext, so the
                        // previous results stay.
                        stores.clear();
                        stores.addAll(result);
                        searchAdapter.setItems(stores);
                    }
                });
    }

    /**
     * The current service city's stores of each store type, asked for as the Home map does, whose
     * name or address contains the keyword. A store of several types is listed once.
     */
    private Observable<List<Store>> loadStores(String keyword) {
        Address city = SPUtils.getCurrentCity();
        // Without a city there is nothing to ask for, as on the Home map.
        if (city == null) return Observable.just(new ArrayList<>());
        GetHomeStoreTypeListReq typeRequest = new GetHomeStoreTypeListReq();
        typeRequest.setAdCode(city.getAdCode());
        return apiService.getStoreMap(typeRequest)
                .flatMapIterable(resp -> resp.getContent().getData())
                .concatMap(storeType -> {
                    GetHomeStoreListReq request = new GetHomeStoreListReq();
                    request.setAdCode(city.getAdCode());
                    request.setStoreType(storeType.getType());
                    return apiService.getStoreMapDetail(request);
                })
                .flatMapIterable(resp -> resp.getContent().getData())
                .filter(store -> StringUtils.contains(store.getName(), keyword) || StringUtils.contains(store.getAddress(), keyword))
                .distinct(Store::getId)
                .toList()
                .toObservable();
    }

    @OnClick(R.id.right_tv)
    public void onViewClicked(View view) {
        // The title bar's right text acts as a cancel and simply closes the search screen.
        if (view.getId() == R.id.right_tv) {
            onBackPressed();
        }
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchStoreAdapter(activity);
        recyclerView.setAdapter(searchAdapter);
    }


    private void openDetail(Store model) {
        // The whole Store is passed as a Parcelable under EXTRA_STORE for the detail route to
        // read.
        ARouter.getInstance().build("/ui/store/detail").withParcelable("EXTRA_STORE", model).navigation(activity);
    }


}
