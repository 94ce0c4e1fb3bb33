/*
 * Shows a list of Address items as rows that display only each address's city, and passes row taps
 * to the item click listener kept by the base adapter. onCreateViewHolder inflates a row and wraps
 * it in a ViewHolder, whose constructor binds the text view and installs the click handler.
 * onBindViewHolder then fills the city text for the item at that position.
 */
package com.alronor.android.lease.rider.uiadapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Address;

public class ServiceCityListAdapter extends BaseRecyclerAdapter<Address, ServiceCityListAdapter.ViewHolder> {

    public ServiceCityListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.address_service_city_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // items and context are inherited from BaseRecyclerAdapter, and position must fall within
        // items.
        Address address = items.get(position);
        holder.tvCity.setText(address.getCity());
    }

    /**
     * Kept as an inner class so the click handler can reach the adapter's itemClickListener and
     * getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city)
        public AppCompatTextView tvCity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the tap when no listener is set or the holder has no current adapter
                    // position, so NO_POSITION is never passed to getItem.
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, ServiceCityListAdapter.this.getItem(getAdapterPosition()),
                                getAdapterPosition());
                    }
                }
            });
        }
    }
}
