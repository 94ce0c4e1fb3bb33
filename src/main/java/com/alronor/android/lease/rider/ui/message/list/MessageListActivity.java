/*
 * Shows the user's messages as a paged list with swipe-to-delete, pull-to-refresh and load-more.
 * Each onResume calls loadPage(true). loadPage takes the request argument from page, feeds the
 * response into the adapter and then updates page from the response meta. Tapping a row opens the
 * route "/ui/message/detail" with the row's id as "extra_id". The swipe menu's delete item sends a
 * delete request for that id and removes the row locally on success. updateStatusLayout switches
 * between the list and an empty-record page after each load or delete.
 */
package com.alronor.android.lease.rider.ui.message.list;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.lease.request.DeleteMessageReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Message;
import com.alronor.android.lease.rider.uiadapter.message.MessageListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Arrays;
import java.util.List;

/** 消息列表 */
@Route(path = "/ui/message/list", name = "消息")
public class MessageListActivity extends AppBaseActivity {

  @BindView(R.id.title_bar)
  public TitleBar titleBar;
  @BindView(R.id.recycler_view)
  public SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.status_layout)
  public StatusLayout statusLayout;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;

  /**
   * Created in initRecyclerView; updateStatusLayout and the delete handler both read its items.
   */
  public MessageListAdapter adapter;
  /** 分页 */
  public Page page = new Page();

  @Override
  public void initData(Bundle savedInstanceState) {
    initRefresh();
    initRecyclerView();
    // No request is sent here; the first load is triggered from onResume, and until then the
    // loading state stays up.
    statusLayout.showLoading();
  }

  private void initRefresh() {
    // onLoadMore calls loadPage(false) and onRefresh calls loadPage(true).
    refreshLayout.setOnRefreshLoadMoreListener(
        new OnRefreshLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            loadPage(false);
          }

          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            loadPage(true);
          }
        });
  }

  private void updateStatusLayout() {
    // Decided from the adapter's current count, so it reflects the list after an update or a
    // removal; deleting the last row switches to the empty-record page.
    if (adapter.getItemCount() > 0) {
      statusLayout.showContent();
    } else {
      statusLayout.showWithIcon(
          R.drawable.status_ic_empty_record, getString(R.string.message_list_empty_data));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume also refreshes the list after the user returns from the detail
    // screen.
    loadPage(true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.message_list_activity;
  }

  @OnClick({R.id.left_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_tv:
        {
          onBackPressed();
          break;
        }
      default:
        break;
    }
  }

  private void initRecyclerView() {
    adapter = new MessageListAdapter(context);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setSwipeMenuCreator(
        new SwipeMenuCreator() {
          @Override
          public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // There is one delete item, on the right side only; its width is 90dp converted to
            // pixels for the screen density, and -1 as the text colour is the ARGB int for opaque
            // white.
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_500)));
            deleteItem.setText(getString(R.string.delete));
            deleteItem.setTextColor(-1);
            deleteItem.setHeight(-1);
            deleteItem.setWidth(DensityUtils.dp2px(context, 90.0F));
            swipeRightMenu.addMenuItem(deleteItem);
          }
        });
    recyclerView.setSwipeMenuItemClickListener(
        new SwipeMenuItemClickListener() {
          @Override
          public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first; a negative adapter position means the row is no longer in
            // the adapter, so nothing is deleted.
            menuBridge.closeMenu();
            if (menuBridge.getAdapterPosition() < 0) return;
            String messageId = adapter.getItem(menuBridge.getAdapterPosition()).getId();
            deleteMessage(messageId);
          }
        });
    adapter.setOnItemClickListener(
        new BaseRecyclerAdapter.OnItemClickListener<Message>() {
          @Override
          public void onItemClick(View itemView, Message item, int position) {
            // The id travels as the "extra_id" extra that MessageDetailActivity reads.
            navigateToDetail(item.getId());
          }
        });

    recyclerView.setAdapter(adapter);
  }

  private void navigateToDetail(String id) {
    ARouter.getInstance()
        .build("/ui/message/detail")
        .withString("extra_id", id)
        .navigation(context);
  }

  private void deleteMessage(String messageId) {
    DeleteMessageReq req = new DeleteMessageReq();
    // The request carries a one-element id list.
    req.setIds(Arrays.asList(messageId));
    addDisposable(
        HttpManager.execute(
            leaseService.deleteMessage(req),
            new ApiSubscriber<BaseResp<BaseData>>(context) {
              @Override
              public void onNext(BaseResp<BaseData> baseRespBaseData) {
                // The row is removed locally only after the server answers, and the list is not
                // reloaded; messageId is captured from the enclosing method.
                adapter.removeMessageById(messageId);
                updateStatusLayout();
              }
            }));
  }

  /**
   * The page mode is set before the canLoadMore check. With no more pages,
   * finishLoadMoreWithNoMoreData() is called and no request is sent.
   */
  private void loadPage(boolean loadMore) {
    // The flag is stored first, so page has the mode even when the load stops early below.
    page.setRefresh(loadMore);
    if (loadMore) {
      // A true argument clears any earlier no-more-data state on the refresh layout before the
      // check runs.
      refreshLayout.setNoMoreData(false);
    }
    if (!page.canLoadMore()) { // 加载完毕
      refreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    addDisposable(
        HttpManager.execute(
            leaseService.getMessageList(page.nextPage()),
            new ApiSubscriber<BaseResp<BaseData2<List<Message>, Page>>>(context) {
              @Override
              public void onNext(BaseResp<BaseData2<List<Message>, Page>> baseData2BaseResp) {
                // Both indicators are finished because the same callback serves pull-to-refresh
                // and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                List<Message> messages = baseData2BaseResp.getContent().getData();
                // The loadMore flag is passed on to the adapter as its mode flag. page is updated
                // from the meta afterwards, so the next canLoadMore and nextPage calls see the
                // server's paging data.
                adapter.updateItems(messages, loadMore);
                page.update(baseData2BaseResp.getContent().getMeta());

                updateStatusLayout();
              }

              @Override
              public boolean shouldSuppressError(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On failure the list is covered by the empty-book icon with the exception
                // message, even if rows were already shown, and true is returned.
                statusLayout.showWithIcon(R.drawable.page_status_empty_book, e.getMessage());
                return true;
              }
            }));
  }
}
