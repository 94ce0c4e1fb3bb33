/*
 * Shows the paged list of renewal records for one service order, whose id comes from the launching
 * intent, with pull-to-refresh and load-more. The list is fetched again on every resume, after a
 * cancel, and when the sold-out check reports the item gone; the shared page object carries paging
 * state between these loads. Paying a record runs the payment dialog, then a sold-out check, then
 * the pay screen under request code 10001, and a successful result triggers a timeout check that
 * may show the reused tip dialog. Cancelling asks for confirmation before calling the cancel API.
 */
package com.alronor.android.lease.rider.ui.battery.orderrenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.company.android.library.util.AdapterUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.services.apicode.request.CancelBatteryOrderReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryPayOrderTimeoutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatterySoldOutReq;
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryOrderRenewListReq;
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatterySoldOutResp;
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryOrderRenewListResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.BatteryOrderRenewRecord;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.uiadapter.battery.BatteryOrderRenewRecordListAdapter;
import com.alronor.android.lease.rider.widget.dialog.PaymentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registered under this route path so other screens can open it by path through ARouter.
 */
@Route(
    name = "电池订单续费记录",
    path = "/ui/battery/orderRenewRecordList"
)
public class BatteryOrderRenewRecordListActivity extends AppBaseActivity {
  @BindView(R.id.title_bar)
  public TitleBar titleBar;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.status_layout)
  public StatusLayout statusLayout;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_tips)
  public AppCompatTextView tvTips;

  /**
   * Read once from the intent; it is 0 when the extra is absent, and every list request is sent
   * with this value.
   */
  public long serviceOrderId;

  public BatteryOrderRenewRecordListAdapter adapter;

  /**
   * Shared by refresh and load-more: loadList sets its refresh flag, asks it for the next page
   * number and updates it from each response's meta.
   */
  public Page page = new Page();
  /**
   * 支付超时提示弹窗
   */
  public MaterialDialog tipDialog;

  @Override
  public int getLayoutId() {
    return R.layout.battery_order_renew_record_list_activity;
  }

  /**
   * Has to run before any list load, since loadList puts serviceOrderId into the request.
   */
  public final void readIntentExtras() {
    Intent intent = getIntent();
    serviceOrderId = intent.getLongExtra("EXTRA_SERVICE_ORDER_ID", 0);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Order matters: initAdapter must create the adapter before bindListeners calls
    // adapter.setEventListener on it.
    readIntentExtras();
    initAdapter();
    bindListeners();

    // No request is made here; the first fetch is the reloadList call in onResume, and the loading
    // view stays until that response or an error arrives.
    statusLayout.showLoading();
  }

  public final void bindListeners() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadList(false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        reloadList();
      }
    });
    adapter.setEventListener(new BatteryOrderRenewRecordListAdapter.OnEventListener() {
      @Override
      public void onPayClick(BatteryOrderRenewRecord item, int position) {
        // Uses the record's own service order id, rent order id, business sn and amount rather
        // than the activity's serviceOrderId.
        showPaymentDialog(item.getBusinessSn(), item.getServiceOrderId(), item.getRentOrderId(),item.getAmount());
      }

      @Override
      public void onCancelClick(BatteryOrderRenewRecord item, int position) {
        showCancelConfirm(item.getServiceOrderId(), item.getRentOrderId());
      }
    });
  }

  public final void reloadList() {
    loadList(true);
  }

  public final void initAdapter() {
    DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(activity, recyclerView);
    // The adapter and its linear layout helper are built only on the first call; later calls get a
    // delegate adapter from AdapterUtils but add nothing to it.
    if (adapter == null) {
      LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
      // 10dp of padding above and below the list, converted to pixels for the current screen
      // density.
      layoutHelper.setPaddingTop(DensityUtils.dp2px(10.0F));
      layoutHelper.setPaddingBottom(DensityUtils.dp2px(10.0F));
      adapter = new BatteryOrderRenewRecordListAdapter(activity, layoutHelper, recyclerView);
      delegateAdapter.addAdapter(adapter);
    }
  }

  public final void loadList(final boolean refresh) {
    // The flag is set on page before canLoadMore and nextPage are consulted, so both see whether
    // this is a fresh load; a refresh also clears the footer's no-more-data state left by an
    // earlier load.
    page.setRefresh(refresh);
    if (refresh) {
      refreshLayout.setNoMoreData(false);
    }
    if (!page.canLoadMore()) {
      // When page reports no further pages, the load-more footer is finished in its no-more-data
      // state and no request is sent.
      refreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    GetBatteryOrderRenewListReq req = new GetBatteryOrderRenewListReq();
    req.setServiceOrderId(serviceOrderId);
    req.setPageNum(page.nextPage());
    apiCodeService.getBatteryOrderRenewList(req)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(this::addDisposable)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<BaseResp<GetBatteryOrderRenewListResp>>(activity) {
          @Override
          public void onNext(BaseResp<GetBatteryOrderRenewListResp> resp) {
            // Both indicators are finished because this response may answer either a
            // pull-to-refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Updating page from the response meta is what lets the next canLoadMore and nextPage
            // calls follow the server's paging.
            page.update(resp.getContent().getMeta());
            List<BatteryOrderRenewRecord> items = resp.getContent().getData();
            adapter.updateItems(items, refresh);

            // Checked on the adapter's total count after the update, so an empty later page does
            // not replace a list that already has items with the empty view.
            if (adapter.getItemCount() == 0) {
              statusLayout.showWithIcon(R.drawable.page_status_empty_book, getString(R.string.empty_page_order_renew_record_list));
            } else {
              statusLayout.showContent();
            }
            showRenewCount(resp.getContent().getRenewNum());
          }

          @Override
          public boolean shouldSuppressError(Exception e) {
            // On failure the indicators are stopped as well, and the whole page switches to the
            // error icon with the exception message, even if items were already shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            statusLayout.showWithIcon(R.drawable.page_status_error, e.getMessage());
            return true;
          }
        });
  }

  public final void showRenewCount(int renewNum) {
    // For example, renewNum 3 gives 您已累计按时续费3次; the default locale is used to format the number.
    tvTips.setText(String.format(Locale.getDefault(),"您已累计按时续费%d次", renewNum));
  }

  /**
   * @param refunding 支付回调的时候是否正在退款
   */
  public final void showTimeoutDialog(boolean refunding) {
    // The dialog is created once and reused; touching outside it does not close it.
    if (tipDialog == null) {
      MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
      dialog.title(Integer.valueOf(R.string.tips), null);
      dialog.cancelOnTouchOutside(false);
      tipDialog = dialog;
    }
    // Message and button are set again on each call, so a refunding flag of true shows the
    // refunding text and false shows the timeout text.
    tipDialog.message(refunding ? Integer.valueOf(R.string.battery_order_pay_time_out_refunding)
        : Integer.valueOf(R.string.order_detail_timeout), null, null);
    tipDialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
      @Override
      public Unit invoke(MaterialDialog materialDialog) {
        tipDialog.dismiss();

        // Only the non-refunding case closes this screen after OK; in the refunding case the user
        // stays on the list.
        if (!refunding) {
          finish();
        }
        return null;
      }
    });
    // Keeps the reused dialog from being shown a second time while it is already on screen.
    if (!tipDialog.isShowing()) {
      tipDialog.show();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloads on every resume, which covers the first display and the return from the pay screen.
    reloadList();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10001 is the request code navigateToPay passes to the pay route.
    if (requestCode == 10001) {
      if (resultCode == RESULT_OK) {
        // Defaults to 1 when the extra is absent, so only an explicit 0 leads to the timeout check
        // and reload.
        int payResult = data.getIntExtra(IntentConsts.payResultCodeExtra, 1);
        String businessSn = data.getStringExtra("RESULT_EXTRA_BUSINESS_SN");
        if (payResult == 0) {
          checkPayTimeout(businessSn);
          reloadList();
        }
      }
    }
  }

  public final void checkPayTimeout(String businessSn) {
    CheckBatteryPayOrderTimeoutReq req = new CheckBatteryPayOrderTimeoutReq();
    req.setBusinessSn(businessSn);
    apiCodeService.checkBatteryPayOrderTimeout(req)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(this::addDisposable)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<BaseResp<BaseData<Boolean>>>(activity) {
          @Override
          public void onNext(BaseResp<BaseData<Boolean>> resp) {
            // A true result opens the tip dialog in its refunding form, which keeps the user on
            // this screen; false does nothing.
            if (resp.getContent().getData()) {
              showTimeoutDialog(true);
            }
          }
        });
  }

  /**
   * A new dialog is built on each call, and the order is cancelled only from the positive button.
   */
  public final void showCancelConfirm(final long serviceOrderId, final long rentOrderId) {
    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
    dialog.title(Integer.valueOf(R.string.tips), null);
    dialog.message(null, "确认取消续费单？", null);
    dialog.positiveButton(Integer.valueOf(R.string.ok), null, new Function1<MaterialDialog, Unit>() {
      @Override
      public Unit invoke(MaterialDialog dialog) {
        cancelRenewOrder(serviceOrderId, rentOrderId);
        return null;
      }
    });
    dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
    dialog.show();
  }

  public final void cancelRenewOrder(long serviceOrderId, long rentOrderId) {
    CancelBatteryOrderReq req = new CancelBatteryOrderReq();
    req.setServiceOrderId(serviceOrderId);
    req.setRentOrderId(rentOrderId);
    apiCodeService.cancelBatteryOrder(req)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(this::addDisposable)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<BaseResp>(activity) {
          @Override
          public void onNext(BaseResp resp) {
            // After the server confirms, the list is reloaded so the cancelled record's new state
            // shows.
            ToastUtils.show("续费单已取消");
            reloadList();
          }
          @Override
          public boolean isRetryable() {
            return true;
          }
        });
  }

  @OnClick(R.id.left_tv)
  public void onViewClicked(View view) {
    // Only left_tv is bound to this handler, and it acts as back.
    if (view.getId() == R.id.left_tv) {
      onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    // The adapter's countdown is stopped before the reference is dropped; the null check lets
    // onDestroy run even if the adapter was never created.
    if (adapter != null) {
      adapter.stopCountdown();
      adapter = null;
    }
    super.onDestroy();
  }

  public final void showPaymentDialog(String businessSn, long serviceOrderId, long serviceRentId, double amount) {
    PaymentDialog paymentDialog = new PaymentDialog(activity);
    paymentDialog.setOnEventListener(new PaymentDialog.OnEventListener() {
      @Override
      public void onRootClicked(PaymentDialog dialog) {
      }

      @Override
      public void onWechatSelected(PaymentDialog dialog) {
        // WeChat is sent as payment type 2 and Alipay, below, as 1; the dialog is dismissed right
        // away while the sold-out check runs asynchronously.
        checkSoldOutAndPay(businessSn, serviceOrderId, serviceRentId, amount, 2);

        dialog.dismissDialog();
      }

      @Override
      public void onAlipaySelected(PaymentDialog dialog) {
        checkSoldOutAndPay(businessSn, serviceOrderId, serviceRentId, amount, 1);

        dialog.dismissDialog();
      }
    });
    paymentDialog.showDialog();
  }

  /**
   * 检查 是否已售完 并 支付续费
   */
  public final void checkSoldOutAndPay(String businessSn,long serviceOrderId, long serviceRentId, double amount, int appType) {
    CheckBatterySoldOutReq req = new CheckBatterySoldOutReq();
    req.setServiceOrderId(serviceOrderId);
    req.setServiceRentId(serviceRentId);
    // The check carries the order id, rent id and amount of the record being paid.
    req.setAmount(amount);

    apiCodeService.checkBatterySoldOut(req)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(this::addDisposable)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<BaseResp<BaseData<CheckBatterySoldOutResp>>>(activity) {

          @Override
          public boolean isRetryable() {
            return true;
          }

          @Override
          public void onNext(BaseResp<BaseData<CheckBatterySoldOutResp>> resp) {
            // isCancel true is read as sold out: the user gets a toast and a reloaded list instead
            // of the pay screen.
            boolean isSoldOut = resp.getContent().getData().isCancel();
            if (isSoldOut) {
              ToastUtils.show(R.string.battery_is_sold_out);
              reloadList();
            } else {
              navigateToPay(businessSn, appType);
            }
          }
        });
  }

  /**
   * 支付
   */
  public final void navigateToPay(String businessSn, int appType) {
    // Opens the pay route for a result with request code 10001, passing the business sn and
    // payment type, so the outcome comes back through onActivityResult.
    ARouter.getInstance()
        .build("/ui/pay/sdk")
        .withString("EXTRA_BUSINESS_SN", businessSn)
        .withInt("EXTRA_PAYMENT", appType)
        .navigation(activity, 10001);
  }
}
