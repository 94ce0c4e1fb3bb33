/*
 * Shows messages with an icon, title, body, timestamp and a red dot for unread ones, and lets
 * callers remove a single message by id. Rows read from the base adapter's item list. Each holder
 * passes clicks to itemClickListener together with the message and its current position.
 */
package com.alronor.android.lease.rider.uiadapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.base.utility.DateUtils;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Message;

public class MessageListAdapter extends BaseRecyclerAdapter<Message, MessageListAdapter.ViewHolder> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Message item = getItem(position);

        // Glide takes either a drawable resource ID or an icon address, hence the Object type. A
        // null or empty icon falls back to the default message-type drawable.
        Object iconId = TextUtils.isEmpty(item.getIcon())
                ? R.drawable.main_message_ic_type
                : item.getIcon();

        GlideApp.with(context)
                .load(iconId)
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .into(holder.ivMsgIcon);

        holder.tvMsgTitle.setText(item.getTitle());
        holder.tvMsgContent.setText(item.getContent());
        // The pattern prints the date as year-month-day, then the time on a 24-hour clock with
        // seconds.
        holder.tvMsgDate.setText(DateUtils.formatSeconds(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Set both ways on each bind because holders are reused; a read message hides the dot and
        // frees its space.
        holder.tvMsgDotRed.setVisibility(item.isReaded() ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes only the first message whose id matches and stops there; TextUtils.equals counts two
     * nulls as equal. If nothing matches, the list and the view stay unchanged.
     */
    public void removeMessageById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Message item = items.get(i);
            if (TextUtils.equals(item.getId(), id)) {
                items.remove(i);
                // Signals the same index that was removed from items, so RecyclerView's positions
                // stay aligned with the list and only that row animates out.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_msg_icon)
        public AppCompatImageView ivMsgIcon;
        @BindView(R.id.tv_msg_title)
        public AppCompatTextView tvMsgTitle;
        @BindView(R.id.tv_msg_content)
        public AppCompatTextView tvMsgContent;
        @BindView(R.id.tv_msg_date)
        public AppCompatTextView tvMsgDate;
        @BindView(R.id.tv_msg_dot_red)
        public AppCompatTextView tvMsgDotRed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the holder has no adapter position, for example during
                    // its own removal, so getItem is never called with -1.
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(view, getOuter().getItem(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter instance that the anonymous listener uses to look up the
         * clicked message.
         */
        final MessageListAdapter getOuter() {
            return MessageListAdapter.this;
        }
    }
}
