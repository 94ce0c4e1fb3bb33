/*
 * Shows the rider's repair orders as a paged list with pull-to-refresh and load-more, and lets the
 * user open an order's detail screen or cancel an order. The views are bound first. initView then
 * builds a single linear adapter inside a delegate adapter and wires the listeners. Every onResume
 * reloads from the first page, so the loading state set in initView is replaced once the first
 * response arrives. loadData is the one path to the server: it sets the shared Page cursor, and
 * the response then updates the cursor, the adapter and the status layout. Cancelling an order and
 * coming back from the detail screen both go through a refresh.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.model.SerializableMap;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.OrderRepair;
import com.alronor.android.lease.rider.uiadapter.repair.RepairListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 维修记录列表.
 */
@Route(path = "/ui/repair/list", name = "维修订单列表")
public class RepairListActivity extends AppBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Paging cursor shared by every loadData call; each call switches it between refresh and
     * append mode, and each response advances it from the metadata.
     */
    public Page page = new Page();
    /**
     * Created in initAdapter, so it is null until initView has run.
     */
    public RepairListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.repair_list_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here: bindListeners dereferences the adapter that initAdapter creates.
        initAdapter();
        bindListeners();

        // Only a placeholder, since no request is made here; the first load starts in onResume,
        // which runs after initView.
        statusLayout.showLoading();
    }

    public final void bindListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<OrderRepair>() {
            @Override
            public void onItemClick(View v, VBaseHolder holder, OrderRepair item, int pos) {
                openDetail(item.getId());
            }

            @Override
            public boolean onItemLongClick(View v, VBaseHolder holder, OrderRepair item, int pos) {
                return false;
            }
        });

        // The adapter's event callback is routed to cancelRepair with that row's order id.
        adapter.setOnEventListener((data, pos) -> cancelRepair(data.getId()));
    }

    public final void initAdapter() {
        // The helper attaches the delegate adapter to the recycler view; the repair adapter is
        // then its only section, laid out as a plain vertical list.
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, recyclerView);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

        delegateAdapter.addAdapter(adapter = new RepairListAdapter(context, layoutHelper));
    }

    public final void loadData(boolean isRefresh) {
        // The mode is set before canLoadMore and nextPage read the cursor, so both see the mode
        // this call asked for.
        page.setRefresh(isRefresh);
        if (isRefresh) {
            // A refresh clears any no-more-data state left by an earlier end of list; otherwise
            // load-more would stay disabled after pulling down.
            refreshLayout.setNoMoreData(false);
        }
        // When the cursor reports nothing more to fetch, no request is sent and the footer
        // switches to its end-of-list state.
        if (!page.canLoadMore()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        addDisposable(HttpManager.execute(leaseService.getRepairOrderList(page.nextPage()), new ApiSubscriber<BaseResp<BaseData2<List<OrderRepair>, Page>>>(context) {
            @Override
            public void onNext(BaseResp<BaseData2<List<OrderRepair>, Page>> response) {
                // Both indicators are stopped whichever gesture started the request, because one
                // handler serves both refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                List<OrderRepair> list = response.getContent().getData();
                // The cursor is updated from the response metadata so the next load-more asks for
                // the following page.
                page.update(response.getContent().getMeta());
                // isRefresh is the flag captured when this request was made, not the cursor's
                // current mode.
                adapter.updateItems(list, isRefresh);

                // Emptiness is judged on the adapter's total, so a load-more page with no rows
                // leaves the earlier rows visible instead of the empty page.
                if (adapter.getItemCount() == 0) {
                    statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.empty_page_repair_order));
                } else {
                    statusLayout.showContent();
                }
            }

            @Override
            public boolean shouldSuppressError(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The exception message replaces the list, shown with the same icon as the empty
                // state; returns true to the subscriber.
                statusLayout.showWithIcon(R.drawable.page_status_empty_book, e.getMessage());
                return true;
            }
        }));
    }

    public final void openDetail(String id) {
        // 打开详情页
        HashMap<String, Object> map = new HashMap<>();
        // The id goes into a SerializableMap under the key id and is sent as the extra_map extra,
        // so the detail route must read those same keys.
        map.put("id", id);

        SerializableMap serializableMap = new SerializableMap(map);

        ARouter.getInstance().build("/ui/repair/detail")
            .withSerializable("extra_map", serializableMap)
            .navigation(context);
    }

    public final void cancelRepair(String repairId) {
        addDisposable(HttpManager.execute(leaseService.updateRepairOrder(repairId), new ApiSubscriber<BaseResp>(context) {
            @Override
            public void onNext(BaseResp response) {
                ToastUtils.show("取消成功");

                // Reloads from the first page so the cancelled order's new state replaces the old
                // row; on failure nothing is reloaded.
                loadData(true);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume covers both the first display and any change made while the
        // detail screen was open.
        loadData(true);
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
        }
    }
}
