/*
 * Shows the rider's battery lease orders as a paged, pull-to-refresh list and runs the per-order
 * actions: renew, pay, cancel, return, cancel return, view renewal records and open detail. Pages
 * come from getBatteryOrderPage through the shared page object, and each response updates the
 * adapter and then the empty or content state of the status layout. The adapter's event listener
 * sends row buttons to confirm dialogs, and OK on a dialog calls the matching API; a successful
 * call either patches the adapter in place or reloads the list. A renewal runs checkOrderRenew,
 * renewOrder, payRenew, checkBatterySoldOut and openPay in that order, and the pay screen's result
 * comes back through onActivityResult under request code 10002, where a timeout check and a reload
 * follow. Every request runs on the io scheduler, is registered with addDisposable and delivers
 * its result on the main thread.
 */
package com.alronor.android.lease.rider.ui.battery.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.http.bean.PageReq;
import com.alronor.android.lease.rider.http.services.apicode.request.ApplyReturnBatteryReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryCheckOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.BatteryOrderRenewReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatterySoldOutReq;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewCheckResp;
import com.alronor.android.lease.rider.http.services.apicode.response.BatteryOrderRenewResp;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatterySoldOutResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.BatteryOrder;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.alronor.android.lease.rider.uiadapter.battery.BatteryOrderListAdapter;
import com.alronor.android.lease.rider.util.DialogUtil;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BatteryOrderListFragment extends AppBaseFragment {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;

    /**
     * Switches between loading, empty-with-icon and content states; it starts in loading from
     * onCreateView and leaves it only when a page request returns or fails.
     */
    @BindView(R.id.statusLayout) public StatusLayout statusLayout;

    /**
     * Created in initRecyclerView, which must run before initListeners sets listeners on it; it
     * holds the rows that updateItems, removeItem and notifyDataSetChanged change.
     */
    public BatteryOrderListAdapter adapter;
    /**
     * Paging state shared by refresh and load-more: loadPage sets its refresh flag, asks it for
     * the next page number and feeds it the meta of each response.
     */
    public Page page = new Page();

    /**
     * Attaches an empty argument bundle, and the fragment reads no arguments.
     */
    public static BatteryOrderListFragment newInstance() {
        Bundle args = new Bundle();

        BatteryOrderListFragment fragment = new BatteryOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Restarts from the first page on each onVisible call, so the list shows changes made on
        // other screens.
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付成功后回到此页面，再检查是否支付超时...
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK && data != null) {
            // The default of 1 means a missing extra counts as not paid; only an explicit 0 leads
            // on, e.g. a result of 0 with a serial runs checkPayTimeout(serial) and then reload().
            int payCode = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
            String businessSN = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
            if (payCode == 0) {
                // The timeout check and the reload are separate requests, so the list may refresh
                // before or after a timeout dialog appears.
                checkPayTimeout(businessSN);
                reload();
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The adapter is built here, before initListeners registers its listeners on it; swapping
        // these two calls would hit a null adapter.
        initRecyclerView();
        initRefreshHeader();
        initListeners();

        // No request starts here; the loading state stays until a loadPage response or error
        // replaces it.
        statusLayout.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    public final void initRecyclerView() {
        // AdapterUtils wires the delegate adapter to the recycler view, and the order adapter,
        // laid out by a linear helper, is then added as its only sub-adapter.
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(context, recyclerView);
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Leaves 24 dp of space below the list block, converted to pixels for the screen density.
        layoutHelper.setMarginBottom(DensityUtils.dp2px(24.0F));
        adapter = new BatteryOrderListAdapter(context, layoutHelper);
        delegateAdapter.addAdapter(adapter);
    }

    public final void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passes false, which loadPage hands to the page state and to updateItems as the
                // refresh flag.
                loadPage(false);
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts from the first page by the same path onVisible uses.
                reload();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<BatteryOrder>() {
            @Override
            public void onItemClick(View view, VBaseHolder holder, BatteryOrder item, int position) {
                // Row taps open the detail screen keyed by the service order id and the business
                // serial.
                openDetail(item.getServiceOrderId(), item.getBusinessSn());
            }

            @Override
            public boolean onItemLongClick(View view, VBaseHolder holder, BatteryOrder item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        adapter.setOnEventListener(new BatteryOrderListAdapter.OnEventListener() {
            @Override
            public void onRenew(BatteryOrder item, int position) {
                // Qualified with the outer class because this listener method has the same name as
                // the fragment's onRenew.
                BatteryOrderListFragment.this.onRenew(item.getServiceOrderId(), item);
            }

            @Override
            public void onReturnBattery(BatteryOrder item, int position) {
                confirmReturn(item, position);
            }

            @Override
            public void onPayNow(BatteryOrder item, int position) {
                // Pay now skips the renewal check and request and pays the row's existing serial,
                // using the row's id as the rent order id and its total money as the amount.
                payRenew(item.getBusinessSn(), item.getServiceOrderId(), item.getId(), item.getTotalMoney());
            }

            @Override
            public void onViewRenewRecords(BatteryOrder item, int position) {
                openRecords(item.getServiceOrderId());
            }

            @Override
            public void onCancelOrder(BatteryOrder item, int position) {
                // Passes the row's id as the rent order id, the same mapping pay now uses.
                confirmCancelOrder(item.getServiceOrderId(), item.getId(), position);
            }

            @Override
            public void onCancelReturn(BatteryOrder item, int position) {
                confirmCancelReturn(item, position);
            }
        });
    }

    public final void initRefreshHeader() {
        // The header is cast to ClassicsHeader, so a layout with another header type would throw
        // here; a missing header is skipped.
        if (refreshLayout.getRefreshHeader() != null) {
            ((ClassicsHeader) refreshLayout.getRefreshHeader()).setPrimaryColorId(R.color.transparent);
            ((ClassicsHeader) refreshLayout.getRefreshHeader()).setAccentColorId(R.color.white);
        }
    }

    public final void updateEmptyStatus() {
        // Called after every load and every removal, so the empty state follows the adapter's item
        // count at that moment.
        if (adapter.getItemCount() == 0) {
            statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.empty_page_order_list));
        } else {
            statusLayout.showContent();
        }
    }

    public final void reload() {
        loadPage(true);
    }

    public final void loadPage(boolean isRefresh) {
        // The refresh flag is stored first, so canLoadMore and nextPage are consulted after it is
        // set for this call.
        page.setRefresh(isRefresh);
        if (isRefresh) {
            // Clears an earlier no-more-data state of the footer, so load-more works again after a
            // refresh.
            refreshLayout.setNoMoreData(false);
        }
        // When the page state reports no further page, no request is sent and the footer goes into
        // its no-more-data state.
        if (page.canLoadMore()) {
            PageReq pageReq = new PageReq();
            pageReq.setPageNum(page.nextPage());

            apiCodeService.getBatteryOrderPage(pageReq)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::addDisposable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<BaseResp<BaseData2<List<BatteryOrder>, Page>>>(context) {

                        @Override
                        public void onNext(BaseResp<BaseData2<List<BatteryOrder>, Page>> baseResp) {
                            // One callback serves both modes, so both indicators are finished and
                            // whichever one is running stops.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            List<BatteryOrder> list =baseResp.getContent().getData();
                            // The response meta goes back to the page state before the rows are
                            // applied, so the next canLoadMore call sees this response's meta.
                            page.update(baseResp.getContent().getMeta());
                            // isRefresh is the value captured from the loadPage call that sent
                            // this request.
                            adapter.updateItems(list, isRefresh);
                            updateEmptyStatus();
                        }

                        @Override
                        public boolean shouldSuppressError(Exception ex) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Errors replace the view with the empty icon and the error message,
                            // even when rows from earlier pages are loaded.
                            statusLayout.showWithIcon(R.drawable.page_status_empty_book, ex.getMessage());
                            return true;
                        }
                    });

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 取消订单
     */
    public final void cancelOrder(long id, long rentId, int position) {
        CancelBatteryOrderReq cancelOrderReq = new CancelBatteryOrderReq();
        cancelOrderReq.setServiceOrderId(id);
        cancelOrderReq.setRentOrderId(rentId);

        apiCodeService.cancelBatteryOrder(cancelOrderReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {

                    @Override
                    public void onNext(BaseResp baseData) {
                        // position is the index captured when the row's button was tapped; the row
                        // is removed there, the view is notified, then the empty state is
                        // rechecked.
                        adapter.removeItem(position);
                        adapter.notifyItemRemoved(position);
                        updateEmptyStatus();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }


    /**
     * 申请续租
     */
    public final void renewOrder(long id, final double price,  BatteryOrder item) {
        BatteryOrderRenewReq req = new BatteryOrderRenewReq();
        req.setServiceOrderId(id);
        req.setRentAmount(price);

        apiCodeService.renewBatteryOrder(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<BatteryOrderRenewResp>>>(context) {

                    @Override
                    public void onNext(BaseResp<BaseData<BatteryOrderRenewResp>> baseData) {
                        // The renewal response carries a new business serial and rent order id,
                        // and payment uses these instead of the row's own values.
                        String businessSn = baseData.getContent().getData().getBusinessSn();
                        long tenantRentOrderId = baseData.getContent().getData().getRentOrderId();
                        // The payment dialog opens before the row is patched; the patch below runs
                        // at once and does not wait for payment.
                        payRenew(businessSn, id, tenantRentOrderId, price);
                        // The row is updated locally with the renewed price and one more pending
                        // renewal, e.g. a row with 2 waiting renewals shows 3, without reloading
                        // the list.
                        item.setRentMoney(price);
                        item.setWaitRenewNum( item.getWaitRenewNum() + 1 );
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 验证订单是否可续订
     */
    public final void checkOrderRenew(long id,  BatteryOrder item) {
        BatteryCheckOrderRenewReq req = new BatteryCheckOrderRenewReq();
        req.setServiceOrderId(id);
        req.setRentAmount(item.getRentMoney()); //此处的续租金额需要检验网点中是否有变化....

        apiCodeService.checkBatteryOrderRenew(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<BatteryOrderRenewCheckResp>>>(context) {

                    @Override
                    public void onNext(BaseResp<BaseData<BatteryOrderRenewCheckResp>> baseData) {
                        // isPriceChange picks the dialog: when true the user confirms renewing at
                        // the returned price, otherwise at the row's stored rent money.
                        boolean isPriceChange = baseData.getContent().getData().isPriceChange();
                        double price = baseData.getContent().getData().getPrice();
                        if (isPriceChange) {
                            MaterialDialog confirmDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                            confirmDialog.title(Integer.valueOf(R.string.tips), null);
                            String replaceText = "门店已调整租金，请问是否仍要续租？";
                            confirmDialog.message(null, replaceText, null);
                            confirmDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    // Renews at the returned price, e.g. a row at 100 with a
                                    // returned price of 120 renews at 120, and renewOrder then
                                    // stores 120 on the row.
                                    renewOrder(id, price, item);
                                    return null;
                                }
                            });
                            confirmDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
                            confirmDialog.show();
                        }else {
                            MaterialDialog confirmDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                            confirmDialog.title(Integer.valueOf(R.string.tips), null);
                            String replaceText = "确认要续费吗？";
                            confirmDialog.message(null, replaceText, null);
                            confirmDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    // With no change reported, the row's own amount is used and
                                    // the returned price is not read.
                                    renewOrder(id, item.getRentMoney(), item);
                                    return null;
                                }
                            });
                            confirmDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 检验电池是否已售罄
     */
    public final void checkBatterySoldOut(final String businessSn, long id, long rentOrderId, final double price, final int payment) {
        CheckBatterySoldOutReq req = new CheckBatterySoldOutReq();
        req.setServiceOrderId(id);
        req.setServiceRentId(rentOrderId);
        // The amount is the one payRenew received: the fresh renewal price, or the row's total
        // money for pay now.
        req.setAmount(price);

        apiCodeService.checkBatterySoldOut(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<CheckBatterySoldOutResp>>>(context) {

                    @Override
                    public void onNext(BaseResp<BaseData<CheckBatterySoldOutResp>> baseData) {
                        // When isCancel is true no pay screen opens; the toast says the battery is
                        // sold out and the list reloads so the row's state matches the server.
                        if ( baseData.getContent().getData().isCancel() //已售罄
                        ) {
                            ToastUtils.showRes(R.string.battery_is_sold_out);
                            reload();
                        }else {
                            //跳转到支付页面
                            openPay(businessSn, payment);
                        }
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }


    /**
     * Runs after a successful pay result; when the server reports the payment as timed out, a
     * message dialog tells the user about it.
     */
    public final void checkPayTimeout(String businessSN) {
        CheckBatteryPayOrderTimeoutReq req = new CheckBatteryPayOrderTimeoutReq();
        req.setBusinessSn(businessSN);

        apiCodeService.checkBatteryPayOrderTimeout(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(context) {

                    @Override
                    public void onNext(BaseResp<BaseData<Boolean>> baseData) {

                        //检查交易是否支付超时...
                        boolean timeout = baseData.getContent().getData();
                        // A false result shows nothing.
                        if (timeout) {
                            DialogUtil.showMessageDialogRes(context, R.string.tips, R.string.battery_order_pay_time_out_refunding);
                        }
                    }
                });
    }


    /**
     * 申请还电池
     */
    public final void applyReturnBattery(long id, final int position) {
        ApplyReturnBatteryReq req = new ApplyReturnBatteryReq();
        req.setServiceOrderId(id);
        req.setIsApply(1); //申请还电池

        // The same endpoint serves apply and cancel return, and only isApply differs: 1 here, 0 in
        // cancelReturnBattery.
        apiCodeService.applyReturnBattery(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {

                    @Override
                    public void onNext(BaseResp baseData) {
                        ToastUtils.show("申请还电池成功");
                        // The whole list is reloaded to show the new return state rather than
                        // patching the row.
                        reload();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }


    /**
     * Mirrors applyReturnBattery with isApply set to 0, and it is reached only after OK in
     * confirmCancelReturn.
     */
    public final void cancelReturnBattery(long id, final int position) {
        ApplyReturnBatteryReq req = new ApplyReturnBatteryReq();
        req.setServiceOrderId(id);
        req.setIsApply(0); //取消还电池

        apiCodeService.applyReturnBattery(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {

                    @Override
                    public void onNext(BaseResp baseData) {
                        ToastUtils.show("取消还电池成功");
                        reload();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }


    /**
     * Opens the renewal records route with the service order id as its only extra.
     */
    public final void openRenewRecords(long id) {
        ARouter.getInstance().build("/ui/battery/orderRenewRecordList")
                .withLong("EXTRA_SERVICE_ORDER_ID", id)
                .navigation(context);
    }


    public final void confirmCancelReturn(final BatteryOrder item, final int position) {
        // Cancel has no callback, so only OK sends a request.
        MaterialDialog confirmDialog = new MaterialDialog(context,  MaterialDialog.getDEFAULT_BEHAVIOR());
        confirmDialog.title(Integer.valueOf(R.string.tips), null);
        String replaceText = "请确认是否要取消归还电池？";
        confirmDialog.message(null, replaceText, null);
        confirmDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                cancelReturnBattery(item.getServiceOrderId(), position);
                return null;
            }
        });
        confirmDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
        confirmDialog.show();
    }

    /**
     * Shared by pay now and by a fresh renewal. The payment code is 1 for Alipay and 2 for WeChat,
     * and it is passed on to PayActivity.
     */
    public final void payRenew(final String businessSn, final long id, final long rentOrderId, final double price) {
        // Each selection runs the sold-out check with its payment code and closes the dialog; the
        // check's result then decides whether the pay screen opens.
        PaymentDialog paymentDialog = new PaymentDialog(context);
        paymentDialog.setOnEventListener(new PaymentDialog.OnEventListener() {
            @Override
            public void onAlipaySelected(PaymentDialog dialog) {
                checkBatterySoldOut(businessSn, id, rentOrderId, price, 1);
                dialog.close();
            }

            @Override
            public void onWechatSelected(PaymentDialog dialog) {
                checkBatterySoldOut(businessSn, id, rentOrderId, price, 2);
                dialog.close();
            }

            @Override
            public void onRootClicked(PaymentDialog dialog) {
            }
        });
        paymentDialog.showDialog();
    }

    public final void openPay(String businessSN, int payment) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        // The serial and payment code from payRenew reach PayActivity as extras.
        intent.putExtra("EXTRA_BUSINESS_SN", businessSN);
        intent.putExtra("EXTRA_PAYMENT", payment);
        // Started for result under 10002, which onActivityResult matches to run the timeout check.
        startActivityForResult(intent, 10002);
    }

    /**
     * 确认是否归还电池
     */
    public final void confirmReturn(final BatteryOrder item, final int position) {
        // OK sends the return request for the row's service order id, and cancel sends nothing.
        MaterialDialog confirmDialog = new MaterialDialog(context,  MaterialDialog.getDEFAULT_BEHAVIOR());
        confirmDialog.title(Integer.valueOf(R.string.tips), null);
        String replaceText = "请确认是否要归还电池？";
        confirmDialog.message(null, replaceText, null);
        confirmDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                applyReturnBattery(item.getServiceOrderId(), position);
                return null;
            }
        });
        confirmDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
        confirmDialog.show();
    }

    public final void confirmCancelOrder(final long id, final long rentOrderId, final int position) {
        // Shown from the row's cancel button; OK calls cancelOrder with the position captured at
        // tap time.
        MaterialDialog confirmDialog = new MaterialDialog(context,  MaterialDialog.getDEFAULT_BEHAVIOR());
        confirmDialog.title(Integer.valueOf(R.string.tips), null);
        String replaceText = "确认取消订单？";
        confirmDialog.message(null, replaceText, null);
        confirmDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                cancelOrder(id, rentOrderId, position);
                return null;
            }
        });
        confirmDialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
        confirmDialog.show();
    }

    public final void onRenew(long id,  BatteryOrder item) {
       // Renewal always starts with the price check and never calls renewOrder directly.
       checkOrderRenew(id, item);
    }

    public final void openRecords(long id) {
        openRenewRecords(id);
    }

    public final void openDetail(long serviceOrderId, String businessSn) {
        // Opens the detail route with both the service order id and the business serial as extras.
        ARouter.getInstance().build("/ui/battery/orderDetail")
                .withLong("EXTRA_SERVICE_ORDER_ID", serviceOrderId)
                .withString("EXTRA_BUSINESS_SN", businessSn)
                .navigation(context);
    }

}
