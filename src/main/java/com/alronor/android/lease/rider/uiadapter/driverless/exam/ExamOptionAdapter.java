/*
 * Lists the answer options of one exam question and keeps each option's selected flag in line with
 * taps. Subclasses supply getChoiceType, which decides the rule for a tap. For the single-choice
 * kinds and true/false, only the tapped option stays selected; for multiple choice, the tapped
 * option is toggled. After each tap, notifyDataSetChanged makes onBindViewHolder redraw every
 * option icon from its flag.
 */
package com.alronor.android.lease.rider.uiadapter.driverless.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.model.ExamOption;

import java.util.List;

public abstract class ExamOptionAdapter extends BaseRecyclerAdapter<ExamOption, ExamOptionAdapter.ViewHolder> {

    public ExamOptionAdapter(Context context, List<ExamOption> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.exam_answer_item_option, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // This replaces the listener set in the ViewHolder constructor, so a click changes
        // selection here and itemClickListener is not called.
        view.setOnClickListener(clickedView -> {
            // This is NO_POSITION (-1) while the adapter's data is changing; in the single-choice
            // branch that clears every option, because no index equals -1.
            int position = viewHolder.getAdapterPosition();
            if (getChoiceType() == Constants.QuestionChoiceType.SINGLE_CHOICE
                    || getChoiceType() == Constants.QuestionChoiceType.IMAGE_SINGLE_CHOICE
                    || getChoiceType() == Constants.QuestionChoiceType.VIDEO_SINGLE_CHOICE
                    || getChoiceType() == Constants.QuestionChoiceType.TRUE_FALSE) {
                // Example: with three options and a tap on position 1, the flags become false,
                // true, false, so any earlier choice is dropped.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(i == position);
                }
            } else if (getChoiceType() == Constants.QuestionChoiceType.MULTIPLE_CHOICE
                    && position != RecyclerView.NO_POSITION) {
                // Only the tapped option changes, so tapping a selected option again deselects it,
                // and other selections stay.
                ExamOption item = getItem(position);
                item.setSelected(!item.isSelected());
            }
            // Runs for every tap, even for a choice type that matches neither branch, and rebinds
            // all rows because a single-choice tap can clear a flag on a different row.
            notifyDataSetChanged();
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExamOption item = items.get(position);
        // The selected state of the icon, not of the row, shows the choice, so styling for
        // selection must live on tv_option_icon.
        holder.tvOptionIcon.setSelected(item.isSelected());
        holder.tvOptionIcon.setText(item.getNumber());
    }

    /**
     * Must return one of the Constants.QuestionChoiceType values. It is read again on each tap, so
     * the question type may change while the adapter stays the same.
     */
    public abstract int getChoiceType();

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_option_icon)
        public TextView tvOptionIcon;
        @BindView(R.id.exam_answer_item_option)
        public ConstraintLayout examAnswerItemOption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, getItem(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }
}
