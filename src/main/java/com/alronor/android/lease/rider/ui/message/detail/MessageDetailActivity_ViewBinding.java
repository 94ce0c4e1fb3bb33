/*
 * Connects MessageDetailActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the activity's public fields. It attaches debouncing click
 * listeners to the action button and the left title text, and both forward to onViewClicked. The
 * two clicked views are kept in fields so unbind can detach their listeners later. unbind also
 * nulls every field it set and may run only once.
 */
package com.alronor.android.lease.rider.ui.message.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  public View viewBtnAction;
  public View viewLeftTv;

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivMsgImage = Utils.findRequiredViewAsType(source, R.id.iv_msg_image, "field 'ivMsgImage'", AppCompatImageView.class);
    target.siMsgTitleAndDate = Utils.findRequiredViewAsType(source, R.id.si_msg_title_and_date, "field 'siMsgTitleAndDate'", SegmentItem.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", AppCompatTextView.class);
    // The action button is both a field and a click target, so it is found once as a plain View,
    // cast for the field and then kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", AppCompatButton.class);
    viewBtnAction = view;
    // Every click, whichever view it comes from, ends in the same onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // The left title text is only a click target, so it is looked up without a cast and never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    viewLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivMsgImage = null;
    target.siMsgTitleAndDate = null;
    target.tvMsgContent = null;
    target.btnAction = null;
    target.statusLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through target.
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
  }
}
