/*
 * Shows stores found by a search as RecyclerView rows, each with a photo, the name and address, a
 * phone button and a navigation button that shows the straight-line distance from the last known
 * location. Click listeners are attached once per holder in onCreateViewHolder and look up the
 * current Store only at click time through getAdapterPosition, so they stay correct after rows
 * move or are recycled. Row taps go to the base adapter's itemClickListener. Phone and navigation
 * taps go to the OnEventListener set with setEventListener, which may be null or set at any time.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.model.Store;

public class SearchStoreAdapter extends BaseRecyclerAdapter<Store, SearchStoreAdapter.ViewHolder> {

    /**
     * This is read at click time, not when the listeners are attached, so setting it after rows
     * exist still works; while it is null, the phone and navigation buttons do nothing.
     */
    public OnEventListener eventListener;

    public SearchStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_search_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION covers a click that lands while the row is being removed or before
                // layout settles, when there is no item to look up.
                if (eventListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    Store item = getItem(holder.getAdapterPosition());
                    eventListener.onCallPhone(item.getMobile());
                }
            }
        });
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    Store item = getItem(holder.getAdapterPosition());
                    // Passes the raw latitude and longitude of the store as they are stored,
                    // without using the LatLng built during binding.
                    eventListener.onNavigate(item.getLatitude(), item.getLongitude());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Store item = items.get(position);
        GlideApp.with(context)
                .load(item.getImageUrl())
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .into(holder.ivStorePhoto);
        // Name and address share one text view: the name in the primary color at size 16, a
        // newline, then the address in the tertiary color at size 12. setText comes first and
        // replaces the old content, so the appends below do not pile up when the row is rebound.
        holder.tvStoreInfo.setText(SpannableUtils.createColoredSpannable(
                context, item.getName(),
                context.getResources().getColor(R.color.textColorPrimary), 16
        ));
        holder.tvStoreInfo.append("\n");
        holder.tvStoreInfo.append(SpannableUtils.createColoredSpannable(
                context, item.getAddress(),
                context.getResources().getColor(R.color.textColorTertiary), 12
        ));
        // The distance is recomputed on every bind from MapUtils.getLastLatLng, so it reflects the
        // location when the row was bound, not a live value. The formatted distance sits above a
        // fixed second line.
        LatLng myLatLng = MapUtils.getLastLatLng();
        LatLng latLng = item.getLatLng();
        float distance = AMapUtils.calculateLineDistance(myLatLng, latLng);
        holder.tvNavigation.setText(MapUtils.formatDistance(distance) + "\n导航");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_store_photo)
        public AppCompatImageView ivStorePhoto;
        @BindView(R.id.tv_store_info)
        public AppCompatTextView tvStoreInfo;
        @BindView(R.id.tv_contact_phone)
        public AppCompatTextView tvContactPhone;
        @BindView(R.id.tv_navigation)
        public AppCompatTextView tvNavigation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A row tap passes the clicked view, the Store at the current position and that
            // position. The Store comes from the enclosing adapter through getAdapter, because
            // ViewHolder is an inner class.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, getAdapter().getItem(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }

        final SearchStoreAdapter getAdapter() {
            return SearchStoreAdapter.this;
        }
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Callbacks for the two row buttons. onNavigate receives the store's latitude and longitude,
     * and onCallPhone receives its mobile number as stored.
     */
    public interface OnEventListener {
        void onNavigate(double latitude, double longitude);

        void onCallPhone(String phone);
    }

}
