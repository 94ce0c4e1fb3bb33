/*
 * Shows the rider's battery swap records as a paged list with pull-to-refresh and load-more.
 * onInit builds the RecyclerView adapter, attaches the refresh listener and shows the loading
 * state. The first request comes from onResume. loadPage is the single entry point for every load:
 * a reset starts again from the first page, and otherwise the next page is fetched. The shared
 * page object carries pagination state from one request to the next. Each response updates page,
 * the adapter and the status layout in that order, on the main thread.
 */
package com.alronor.android.lease.rider.ui.battery.cabinetrecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.bean.PageReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.OrderCharging;
import com.alronor.android.lease.rider.uiadapter.battery.BatteryCabinetRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 换电记录
 */
@Route(name = "换电池记录", path = "/ui/battery/cabinetRecord")
public class BatteryCabinetRecordActivity extends AppBaseActivity {

    /**
     * These fields are filled by BatteryCabinetRecordActivity_ViewBinding, which assigns them
     * directly, so they stay public and non-final.
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Created in initRecyclerView, and loadPage uses it without a null check, so initRecyclerView
     * has to run before any load.
     */
    public BatteryCabinetRecordAdapter adapter;

    /**
     * 分页对象
     */
    public Page page = new Page();

    @Override
    public int getLayoutId() {
        return R.layout.battery_cabinet_record_activity;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        initRecyclerView();

        bindRefreshListener();

        // The loading state stays until the first response replaces it with content, the empty
        // view or an error message.
        statusLayout.showLoading();

    }

    public final void initRecyclerView() {
        // DelegateAdapter lets several sub-adapters, each with its own LayoutHelper, share one
        // RecyclerView; only the record adapter is added here.
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(activity, recyclerView);

        MarginLayoutHelper marginLayoutHelper0 = new LinearLayoutHelper();
        // The 24dp top margin is converted to pixels for the current screen density.
        marginLayoutHelper0.setMarginTop(DensityUtils.dp2px(24.0f));
        adapter = new BatteryCabinetRecordAdapter(activity, marginLayoutHelper0);

        delegateAdapter.addAdapter(adapter);
    }

    public final void bindRefreshListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新，重置page对象
                loadPage(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false keeps the current page state, so the following page is requested and
                // passed to the adapter as a non-reset update.
                loadPage(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 重置并刷新
        loadPage(true);
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
        }
    }

    public final void loadPage(boolean reset) {
        // The reset flag must reach page before canLoadMore and nextPage are asked, because they
        // depend on whether this is a fresh start.
        page.setRefresh(reset);
        if (reset) {
            // Clears the no-more-data footer left by an earlier load, so load-more can fire again
            // after a reset.
            refreshLayout.setNoMoreData(false);
        }

        // When page reports nothing left, no request is sent, and the pending load-more ends with
        // the no-more-data footer.
        if (page.canLoadMore()) {
            PageReq req = new PageReq();
            req.setPageNum(page.nextPage());

            apiCodeService.getOrderChargingPage(req)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::addDisposable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<OrderCharging>, Page>>>(activity) {
                        @Override
                        public void onNext(BaseResp<BaseData2<List<OrderCharging>, Page>> resp) {
                            // Both finish calls are made because this callback does not know
                            // whether a refresh or a load-more gesture started the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            List<OrderCharging> dataList = resp.getContent().getData();
                            page.update(resp.getContent().getMeta());
                            // reset is passed through so the adapter can tell a fresh first page
                            // from a page that continues the list.
                            adapter.updateItems(dataList, reset);

                            // Uses the adapter's total count rather than this page's size, so an
                            // empty later page does not hide records already shown.
                            if (adapter.getItemCount() == 0) {
                                statusLayout.showWithIcon(R.drawable.page_status_empty_book,
                                        getString(R.string.empty_page_change_battery_record));
                            } else {
                                statusLayout.showContent();
                            }
                        }

                        @Override
                        public boolean shouldSuppressError(Exception ex) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book,
                                    ex.getMessage());
                            // Returning true suppresses further handling of the error, since the
                            // message has already been shown in the status layout.
                            return true;
                        }
                    });
        } else {
            // Ends the load-more animation and marks the list as finished.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
