/*
 * Shows one message fetched by id. initData reads the id from the "extra_id" extra, puts the
 * status layout into its loading state and requests the message on an IO thread. The response is
 * handled on the main thread. A missing payload shows an empty page. A present payload is stored
 * in message and drawn into the views by renderMessage. Clicking the action button routes to the
 * message's URI string, and clicking the left title-bar text goes back.
 */
package com.alronor.android.lease.rider.ui.message.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Message;
import com.alronor.android.lease.rider.router.RouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** 消息详情 */
@Route(path = "/ui/message/detail", name = "消息详情")
public class MessageDetailActivity extends AppBaseActivity {

  @BindView(R.id.title_bar)
  public TitleBar titleBar;
  @BindView(R.id.iv_msg_image)
  public AppCompatImageView ivMsgImage;
  @BindView(R.id.si_msg_title_and_date)
  public SegmentItem siMsgTitleAndDate;
  @BindView(R.id.tv_msg_content)
  public AppCompatTextView tvMsgContent;
  @BindView(R.id.btn_action)
  public AppCompatButton btnAction;
  @BindView(R.id.status_layout)
  public StatusLayout statusLayout;

  /**
   * Null until a successful response arrives; renderMessage returns early while it is null.
   */
  public Message message;
  /**
   * May be null if the launching intent carried no "extra_id" extra; it is passed as-is to
   * getMessage.
   */
  public String messageId;

  @Override
  public void initData(Bundle savedInstanceState) {
    readIntentExtras();
    // Loading is shown before the request so the page is never blank while waiting; the callbacks
    // in loadMessage replace it with content or an error icon.
    statusLayout.showLoading();
    loadMessage();
  }

  private void readIntentExtras() {
    messageId = getIntent().getStringExtra("extra_id");
  }

  private void renderMessage() {
    if (message == null) {
      return;
    }
    GlideApp.with(context)
        .load(message.getImageUrl())
        .placeholder(R.drawable.imageloader_ic_placeholder)
        .fitCenter()
        .into(ivMsgImage);
    // Visibility is set after the load call, so a message without an image URL collapses the view
    // (GONE frees its layout space) instead of showing the placeholder.
    ivMsgImage.setVisibility(TextUtils.isEmpty(message.getImageUrl()) ? View.GONE : View.VISIBLE);

    // The title appears twice: in the title bar and on the left of the segment item, which shows
    // the formatted creation time on its right.
    titleBar.getCenterTv().setText(message.getTitle());

    siMsgTitleAndDate.setLeftText(message.getTitle());
    siMsgTitleAndDate.setRightText(
        DateUtils.formatSeconds(message.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

    tvMsgContent.setText(message.getContent());

    btnAction.setText(message.getActionButton());
    // The button is shown only when the message supplies a label, because clicking it routes to
    // getUriString.
    btnAction.setVisibility(
        TextUtils.isEmpty(message.getActionButton()) ? View.GONE : View.VISIBLE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.message_detail_activity;
  }

  @OnClick({R.id.left_tv, R.id.btn_action})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_action:
        {
          // 跳转
          RouteUtils.route(context, message.getUriString());
          break;
        }
      case R.id.left_tv:
        {
          onBackPressed();
          break;
        }
      default:
        break;
    }
  }

  private void loadMessage() {
    leaseService
        .getMessage(messageId)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe((disposable -> addDisposable(disposable)))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ApiSubscriber<BaseResp<BaseData<Message>>>(context) {
              @Override
              public void onNext(BaseResp<BaseData<Message>> baseRespBaseData) {
                // When data is null, a toast appears and the status layout shows the empty icon.
                if (baseRespBaseData.getContent().getData() == null) {
                  ToastUtils.show("获取消息详情失败");
                  statusLayout.showWithIcon(R.drawable.page_status_empty_book, "获取消息详情失败");
                  return;
                }
                // The content view is shown before the message is stored and rendered; on the null
                // branch above, message keeps whatever value it had.
                statusLayout.showContent();
                message = baseRespBaseData.getContent().getData();
                renderMessage();
              }

              @Override
              public boolean shouldSuppressError(Exception e) {
                // Errors get the same empty-book icon as a missing payload, labelled with the
                // exception's message, and the method returns true after updating the status
                // layout.
                statusLayout.showWithIcon(R.drawable.page_status_empty_book, e.getMessage());
                return true;
              }
            });
  }
}
