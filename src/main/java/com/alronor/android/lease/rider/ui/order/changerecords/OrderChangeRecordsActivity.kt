/*
 * Shows a paged, pull-to-refresh list of device change records for one order, for either battery
 * or vehicle changes. initView reads the order id and type from the intent before building the
 * adapter, whose isBatteryType reads the loaded field. Each onResume reloads from scratch. The
 * refresh and load-more gestures call loadRecords, which asks Page for the next page and fetches
 * it on an io thread. Back on the main thread, it replaces or appends the adapter data and
 * switches the status layout between content, empty and error.
 */
package com.alronor.android.lease.rider.ui.order.changerecords

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.company.android.base.core.mvp.BasePresenter
import com.company.android.component.widget.recycleview.DividerLinearItemDecoration
import com.company.android.component.widget.statuslayout.StatusLayout
import com.company.android.component.widget.titlebar.TitleBar
import com.company.android.library.http.bean.BaseData2
import com.company.android.library.http.bean.BaseResp
import com.company.android.library.http.bean.Page
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.base.AppBaseActivity
import com.alronor.android.lease.rider.http.services.apicode.request.GetOrderDeviceChangeRecordsReq
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber
import com.alronor.android.lease.rider.model.OrderChangeRecord
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(name = "订单更换记录", path = "/ui/order/changeRecrods")
class OrderChangeRecordsActivity<P : BasePresenter> : AppBaseActivity<P>(), View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_IS_BATTERY_TYPE = "EXTRA_IS_BATTERY_TYPE"
    }

    override fun getLayoutId(): Int = R.layout.order_change_records_activity

    /**
     * Defaults to 0 when the extra is missing, and is sent to the server unchanged.
     */
    protected var orderId = 0L

    protected var isBatteryType = false

    protected fun loadArguments() {
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L)
        isBatteryType = intent.getBooleanExtra(EXTRA_IS_BATTERY_TYPE, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_tv -> {
                onBackPressed()
            }
        }
    }

    protected val page = Page()

    protected var adapter: ChangeRecordsAdapter? = null

    protected fun initRecyclerView() {
        // The anonymous subclass reads the activity field on each call, so it sees the value set
        // by loadArguments.
        adapter = object : ChangeRecordsAdapter() {
            override fun isBatteryType(): Boolean = this@OrderChangeRecordsActivity.isBatteryType
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@OrderChangeRecordsActivity.adapter
            // Divider spacing is the dp_10 dimension converted to pixels.
            val divider = this@OrderChangeRecordsActivity.resources.getDimensionPixelOffset(R.dimen.dp_10)
            addItemDecoration(DividerLinearItemDecoration(
                mContext, divider, true, true
            ))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadArguments()
        initRecyclerView()
        initListeners()

        // The loading state remains until the first response, or an error, from the load triggered
        // in onResume.
        findViewById<StatusLayout>(R.id.status_layout).showLoading()
    }

    protected fun initListeners() {
        findViewById<TitleBar>(R.id.title_bar).leftTv.setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadRecords(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRecords(true)
            }
        })
    }

    protected fun loadRecords(refresh: Boolean) {
        // Order matters: the mode is handed to Page before the canLoadMore check and the nextPage
        // call below.
        page.setRefresh(refresh)

        if (refresh) {
            // A refresh clears a no-more-data footer left by an earlier last page, so load-more
            // can work again.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
        }

        // When Page reports no further pages, no request is made and the footer shows that there
        // is no more data.
        if (!page.canLoadMore()) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMoreWithNoMoreData()
            return
        }

        apiCodeService.getOrderDeviceChangeRecords(
            GetOrderDeviceChangeRecordsReq().also {
                it.orderId = orderId
                // Battery orders are requested as type 1 and all others as type 2.
                it.orderType = if (isBatteryType) 1 else 2
                it.pageNum = page.nextPage()
            }
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BaseResp<BaseData2<List<OrderChangeRecord>, Page>>>(mContext) {
                override fun onNext(resp: BaseResp<BaseData2<List<OrderChangeRecord>, Page>>) {
                    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    val statusLayout = findViewById<StatusLayout>(R.id.status_layout)

                    // Both finish calls run regardless of which gesture started the load, ending
                    // whichever indicator is active.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()

                    val list = resp.content.data
                    // The server's paging meta is fed back into Page, so later canLoadMore and
                    // nextPage calls follow the server's paging.
                    page.update(resp.content.meta)

                    // A refresh replaces the data even when the list is null. A load-more appends
                    // only a non-null list.
                    if (refresh) {
                        adapter?.setNewInstance(list as MutableList<OrderChangeRecord>?)
                    } else if (list != null) {
                        adapter?.addData(list)
                    }
                    // The empty state is judged on all loaded data, so an empty later page keeps
                    // earlier rows showing.
                    if (adapter?.data?.isEmpty() == true) {
                        statusLayout.showEmpty()
                    } else {
                        statusLayout.showContent()
                    }
                }

                // On any error, both indicators stop and the status layout shows an icon with the
                // exception message, which can be null.
                override fun shouldSuppressError(e: Exception): Boolean {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<StatusLayout>(R.id.status_layout)
                        .showWithIcon(R.drawable.page_status_empty_book, e.message)
                    return true
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means that returning to this screen refetches from the first
        // page and replaces the list.
        loadRecords(true)
    }
}
