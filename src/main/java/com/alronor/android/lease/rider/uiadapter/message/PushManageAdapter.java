/*
 * Shows a two-level tree of push settings. Each PushTree row has a switch, and when expanded it
 * adds a child row with its own switch for each PushTree.Second. Parent and child switches are
 * kept consistent in the model: the parent switch sets every child to its new state, and a child
 * switch sets the parent open exactly when at least one child is open. After every change the
 * adapter calls the base refresh. Switch changes also notify eventListener.
 */
package com.alronor.android.lease.rider.uiadapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.component.widget.segment.SegmentItem;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.PushTree;

import java.util.List;

public class PushManageAdapter extends BaseRecyclerAdapter<PushTree, PushManageAdapter.ViewHolder> {

    public OnEventListener eventListener;

    public PushManageAdapter(Context context, List<PushTree> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.message_push_manage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PushTree item = items.get(position);

        holder.siParent.setLeftText(item.getName());
        // The left image level is -1 for an item with no children, 1 when it is expanded and 0
        // when it is collapsed.
        holder.siParent.getLeftImage().setImageLevel(item.getChildren().isEmpty() ? -1 : (item.isExpanded() ? 1 : 0));
        holder.siParent.getSwitch().setState(item.isOpen());
        // Sliding is turned off and the shown state comes from the model, so the display changes
        // through the listener below, which updates the model and then refreshes.
        holder.siParent.getSwitch().setSlideable(false);
        // Listeners are set again on every bind, so each one captures the item bound at that
        // moment and not one from an earlier use of the holder.
        holder.siParent.getSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a closed parent with children [open, closed] becomes open, and both
                // children become open too.
                item.setOpen(!item.isOpen());
                for (PushTree.Second second : item.getChildren()) {
                    second.setOpen(item.isOpen());
                }
                refresh();
                if (eventListener != null) {
                    eventListener.onStateChanged();
                }
            }
        });
        // A tap on the row body only expands or collapses the item; it leaves switch states alone
        // and does not notify eventListener.
        holder.siParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setExpanded(!item.isExpanded());
                refresh();
            }
        });

        // The group is emptied on every bind, so a collapsed item shows no children and a recycled
        // holder drops rows from its earlier item.
        holder.llChildrenGroup.removeAllViews();
        if (item.isExpanded()) {
            for (PushTree.Second second : item.getChildren()) {
                // Inflating with the group as parent but attachToRoot false gives the child the
                // group's layout params; it is added explicitly below.
                SegmentItem siChild = (SegmentItem) LayoutInflater.from(context).inflate(R.layout.message_push_manage_layout, holder.llChildrenGroup, false);
                siChild.setLeftText(second.getName());
                siChild.getSwitch().setState(second.isOpen());
                siChild.getSwitch().setSlideable(false);
                siChild.getSwitch().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        second.setOpen(!second.isOpen());
                        // The parent follows its children. With children [open, closed], switching
                        // the open one off leaves none open, so the parent closes; switching the
                        // closed one on keeps the parent open.
                        boolean childIsOpen = false;
                        for (PushTree.Second second : item.getChildren()) {
                            if (second.isOpen()) {
                                childIsOpen = true;
                            }
                        }
                        item.setOpen(childIsOpen);
                        refresh();
                        if (eventListener != null) {
                            eventListener.onStateChanged();
                        }
                    }
                });
                holder.llChildrenGroup.addView(siChild);
            }
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns notifications off.
     */
    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Fired after a parent or child switch changes the model, not after expanding or collapsing.
     */
    public interface OnEventListener {
        void onStateChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.si_parent)
        public SegmentItem siParent;
        @BindView(R.id.ll_children_group)
        public LinearLayoutCompat llChildrenGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are skipped while the holder has no adapter position, so getItem never
                    // receives -1.
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(view, getOuter().getItem(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        final PushManageAdapter getOuter() {
            return PushManageAdapter.this;
        }
    }
}
