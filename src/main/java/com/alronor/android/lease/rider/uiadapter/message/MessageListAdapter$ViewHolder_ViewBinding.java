/*
 * Finds and stores the icon, title, content, date and unread-dot views for
 * MessageListAdapter.ViewHolder, and clears them on unbind. Each lookup throws if its ID is
 * missing or its view has another type. unbind drops the holder reference first, so it works once
 * and a second call throws.
 */
package com.alronor.android.lease.rider.uiadapter.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MessageListAdapter.ViewHolder holder;

  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.ivMsgIcon = Utils.findRequiredViewAsType(view, R.id.iv_msg_icon, "field 'ivMsgIcon'", AppCompatImageView.class);
    holder.tvMsgTitle = Utils.findRequiredViewAsType(view, R.id.tv_msg_title, "field 'tvMsgTitle'", AppCompatTextView.class);
    holder.tvMsgContent = Utils.findRequiredViewAsType(view, R.id.tv_msg_content, "field 'tvMsgContent'", AppCompatTextView.class);
    holder.tvMsgDate = Utils.findRequiredViewAsType(view, R.id.tv_msg_date, "field 'tvMsgDate'", AppCompatTextView.class);
    // The unread dot is looked up as an AppCompatTextView, so the view with this ID in the row
    // layout must be one.
    holder.tvMsgDotRed = Utils.findRequiredViewAsType(view, R.id.tv_msg_dot_red, "field 'tvMsgDotRed'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivMsgIcon = null;
    holder.tvMsgTitle = null;
    holder.tvMsgContent = null;
    holder.tvMsgDate = null;
    holder.tvMsgDotRed = null;
  }
}
