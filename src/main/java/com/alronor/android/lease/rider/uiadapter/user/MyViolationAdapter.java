/*
 * Shows the user's violation records in a recycler list, one row per Violation from the inherited
 * items list. onCreateViewHolder inflates a row, builds a holder that binds its views with
 * ButterKnife, and passes the holder to the inherited listener setup. onBindViewHolder then writes
 * the time, plate, type, address, judgement source, fine and points into those views.
 */
package com.alronor.android.lease.rider.uiadapter.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.company.android.base.utility.DateUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Violation;

public class MyViolationAdapter extends BaseRecyclerVAdapter<Violation, MyViolationAdapter.ViewHolder> {

    public MyViolationAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes the inherited items list directly, so it must be inside its bounds.
        Violation violation = items.get(position);
        // The creation time is shown with a full date and 24-hour time pattern.
        holder.tvCreateTime.setText(DateUtils.formatSeconds(violation.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.tvPlateNum.setText(violation.getPlateNum());
        holder.tvTitle.setText(violation.getTypeStr());
        holder.tvContent.setText(violation.getAddressName());
        //判定
        String declare = "";
        // The label reads system judgement when isFromSystem is true and manual judgement
        // otherwise, so the empty starting value is always replaced.
        if (violation.isFromSystem()){
            declare = "系统判定";
        }else {
            declare = "人工判定";
        }
        holder.tvSysJudge.setText(declare);
        //扣分和罚款
        holder.tvPenalty.setText("罚款 ");
        holder.tvPenalty.append(SpannableUtils.createColoredSpannable(context,
                String.valueOf((int)violation.getPenaltyMoney()), Color.parseColor("#333333"), 15));
        holder.tvPoints.setText("扣分 ");
        // The points value is drawn in red at size 15, while the fine uses dark grey at the same
        // size.
        holder.tvPoints.append(SpannableUtils.createColoredSpannable(context,
                String.valueOf(violation.getPoints()), Color.parseColor("#FF4040"), 15));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.user_my_violation_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        setListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends VBaseHolder {
        @BindView(R.id.tv_create_time)
        public AppCompatTextView tvCreateTime;
        @BindView(R.id.tv_plate_num)
        public AppCompatTextView tvPlateNum;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.line_h1)
        public View lineH1;
        @BindView(R.id.tv_sys_judge)
        public AppCompatTextView tvSysJudge;
        @BindView(R.id.tv_penalty)
        public AppCompatTextView tvPenalty;
        @BindView(R.id.tv_points)
        public AppCompatTextView tvPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills every annotated field once per inflated row, before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
