/*
 * Binds each car in the list to a row: its plate number, a status label with a colored dot, and
 * its battery percentage. The adapter also keeps a single selected row by index: toggleSelected
 * sets or clears it and rebinds every row, and getSelectedCar turns that index back into a car.
 * Rows come from onCreateViewHolder, which inflates the item layout and attaches data binding
 * through ViewHolder.
 */
package com.alronor.android.driverless_car.ui.main.main.carlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.MainCarListItemBinding;
import com.alronor.android.driverless_car.model.Car;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CarListAdapter extends BaseRecyclerVAdapter<Car, CarListAdapter.ViewHolder> {

    /**
     * Index of the highlighted row, or -1 when none is selected. Only one row can be selected at a
     * time, and the index is not moved when the items change.
     */
    public int selectedPosition = -1;

    public CarListAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Car car = items.get(position);

        // Every bind sets the selected flag, both on and off, so a recycled view never keeps the
        // highlight of the row it showed before.
        holder.binding.flexLayout.setSelected(selectedPosition == position);

        // The view named statusText shows the plate number, and a null plate is shown as an empty
        // string.
        holder.binding.statusText.setText(StringUtils.defaultString(car.getPlateNum()));

        int color;
        String text;
        // Status codes 0, 3 and 2 each get their own label and dot color. Every other code,
        // negative ones included, goes to the default branch, even though it is written first.
        switch (car.getStatus()) {
            default:
                text = "离线";
                color = Color.parseColor("#A3ADBD");
                break;
            case 0:
                text = "在线";
                color = Color.parseColor("#17B51A");
                break;
            case 3:
                text = "故障";
                color = Color.parseColor("#E9440E");
                break;
            case 2:
                text = "馈电";
                color = Color.parseColor("#E58709");
                break;
        }

        holder.binding.batteryText.setText(text);
        // setCompoundDrawables draws the drawable using its existing bounds, which is why
        // createDotDrawable sets those bounds itself.
        holder.binding.batteryText.setCompoundDrawables(createDotDrawable(color), null, null, null);

        // A null or empty battery value is shown as "0%" in yellow.
        if (StringUtils.isEmpty(car.getBatteryPower())) {
            holder.binding.plateNumText.setText("0%");
            holder.binding.plateNumText.setTextColor(Color.YELLOW);
        } else {
            // The string is parsed as a double and then truncated, so "56.7" becomes 56 and is
            // shown as "56%". Values above 20 get the first color, and 20 or below gets the
            // second.
            int battery = (int) Double.parseDouble(car.getBatteryPower());
            holder.binding.plateNumText.setText(String.format(Locale.getDefault(), "%d%%", battery));
            holder.binding.plateNumText.setTextColor(battery > 20 ? Color.parseColor("#4caf50") : Color.parseColor("#ffeb3b"));
        }
    }

    /**
     * Builds a filled oval of the given color, sized by the dc_dp_6 dimension on both sides. Its
     * bounds are set to that intrinsic size so it shows up as a compound drawable.
     */
    public final Drawable createDotDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.dc_dp_6), context.getResources().getDimensionPixelSize(R.dimen.dc_dp_6));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Tapping the row that is already selected clears the selection and returns false. Any other
     * row becomes the selection and returns true. A full data-set refresh rebinds every row, so
     * the previously selected row loses its highlight.
     */
    public boolean toggleSelected(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
            notifyDataSetChanged();
            return false;
        } else {
            selectedPosition = position;
            notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_car_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Click listeners are attached once, when the holder is created, rather than on every
        // bind.
        setListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Returns null when nothing is selected or when the stored index is now beyond the end of the
     * list. For example, index 5 with 3 items gives null.
     */
    public Car getSelectedCar() {
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        } else {
            return null;
        }
    }

    public class ViewHolder extends VBaseHolder {
        public MainCarListItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated row view to its generated binding, so onBindViewHolder can reach
            // the child views.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
