/*
 * Bottom-styled dialog that lists every exam question as a numbered cell in a six-column grid,
 * under a "current/total" header. In normal mode the cell at the starting index is highlighted and
 * the others show done or not done. In review mode each cell shows unanswered, right or wrong,
 * worked out from the option selections. Tapping a cell only reports its position to the listener;
 * the dialog neither moves the highlight nor closes itself.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.baseadapter.BaseRecyclerVAdapter;
import com.company.android.component.baseadapter.VBaseHolder;
import com.company.android.library.util.AdapterUtils;
import com.company.android.library.util.DialogUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.ExamOption;
import com.alronor.android.lease.rider.model.ExamQuestion;

import java.util.List;
import java.util.Locale;

public class ExamQuestionListDialog extends Dialog {

    public List<ExamQuestion> questions;

    /**
     * Zero-based. It is shown one-based in the header and marks the highlighted cell, and it stays
     * fixed for the dialog's lifetime.
     */
    public int currentIndex;

    /**
     * Chosen at construction; the three-argument constructor passes false.
     */
    public boolean isReviewMode;

    public NumberAdapter numberAdapter;

    public OnEventListener eventListener;

    @BindView(R.id.tv_current_number)
    public AppCompatTextView tvCurrentNumber;

    @BindView(R.id.rcv_numbers)
    public RecyclerView rcvNumbers;

    public ExamQuestionListDialog(Context context, List<ExamQuestion> questions, int currentIndex) {
        this(context, questions, currentIndex, false);
    }

    public ExamQuestionListDialog(Context context, List<ExamQuestion> questions, int currentIndex, boolean reviewMode) {
        super(context, R.style.Dialog_Default_Anim_Bottom);
        this.questions = questions;
        this.currentIndex = currentIndex;
        this.isReviewMode = reviewMode;
    }

    public final void updateCurrentNumber() {
        // Example: currentIndex 4 with 20 questions shows 5/20.
        tvCurrentNumber.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, questions.size()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds the views in it.
        // Binding must in turn come before updateCurrentNumber and setupAdapter, which use
        // tvCurrentNumber and rcvNumbers.
        this.setContentView(R.layout.exam_answer_dialog_questions);
        ButterKnife.bind(this);
        DialogUtils.setupWindow(this);
        updateCurrentNumber();
        setupAdapter();
        // setupItemClick must follow setupAdapter, because it registers on numberAdapter, which is
        // null until then.
        setupItemClick();
    }

    public final void setupAdapter() {
        DelegateAdapter delegateAdapter = AdapterUtils.createDelegateAdapter(getContext(), this.rcvNumbers);
        // Six cells per row; for example, 20 questions fill three full rows and leave two cells in
        // a fourth.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(6);
        // The gap is given as 16 dp and converted to pixels for the current screen density.
        gridLayoutHelper.setGap(DensityUtils.dp2px(getContext(), 16f));
        gridLayoutHelper.setAutoExpand(false);
        // The adapter uses the same list object as the dialog and takes the starting index as its
        // highlighted position.
        numberAdapter = new NumberAdapter(getContext(), gridLayoutHelper, questions, currentIndex);
        delegateAdapter.addAdapter(numberAdapter);
    }

    public final void setupItemClick() {
        this.numberAdapter.setOnItemClickListener(new BaseRecyclerVAdapter.OnItemClickListener<ExamQuestion>() {
            @Override
            public void onItemClick(View view, VBaseHolder holder, ExamQuestion data, int position) {
                if (eventListener != null) {
                    // Tapping the already highlighted cell still reports it; repeat taps are not
                    // filtered here.
                    eventListener.onNumberSelected(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, VBaseHolder holder, ExamQuestion data, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public class NumberAdapter extends BaseRecyclerVAdapter<ExamQuestion, NumberAdapter.ViewHolder> {

        /**
         * Read only in normal mode; review mode ignores it.
         */
        public int currentPosition;

        public NumberAdapter(Context context, LayoutHelper helper, List<ExamQuestion> dataList, int currentPosition) {
            super(context, helper, dataList);
            this.currentPosition = currentPosition;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.exam_answer_dialog_questions_item, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            setListeners(parent, holder, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ExamQuestion question = this.items.get(position);
            // Cell labels are one-based, so position 0 is shown as 1.
            holder.textView.setText(String.valueOf(position + 1));
            if (isReviewMode) {
                if (hasNoSelection(question.getOptions())) {
                    holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_none);
                } else {
                    boolean isCorrect = isAnswerCorrect(question.getCorrectAnswer(), question.getOptions());
                    if (isCorrect) {
                        holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_done);
                    } else {
                        holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_wrong);
                    }
                }
            } else {
                // The highlight takes precedence over the done state, so the current question
                // shows as current even when it has been answered.
                if (position == this.currentPosition) {
                    holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_current);
                } else {
                    if (question.isDone()) {
                        holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_done);
                    } else {
                        holder.textView.setBackgroundResource(R.drawable.bg_exam_question_number_none);
                    }
                }
            }
        }

        public final boolean hasNoSelection(List<ExamOption> options) {
            if (options == null) {
                return true;
            }
            // An empty list also returns true, since the loop finds no selected option.
            for (ExamOption option : options) {
                if (option.isSelected()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns true when exactly the options whose numbers occur in correctAnswer are selected,
         * so a missed correct option counts as wrong too. Null or empty options count as wrong.
         * With nothing selected this returns false; callers check hasNoSelection first to show it
         * as unanswered.
         */
        public final boolean isAnswerCorrect(String correctAnswer, List<ExamOption> options) {
            if (options == null || options.isEmpty()) {
                return false;
            }
            for (ExamOption option : options) {
                // Each option must agree with the answer string: it must be selected if and only
                // if its number occurs in that string, matched as a substring through contains.
                // Example: with correctAnswer "13", selecting options 1 and 3 and leaving 2
                // unselected gives true. Leaving 3 unselected, or also selecting 2, gives false.
                if (option.isSelected() != correctAnswer.contains(option.getNumber())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Holder for one cell; it binds its text view through ButterKnife in the constructor.
         */
        public class ViewHolder extends VBaseHolder {

            @BindView(R.id.text_view)
            public AppCompatTextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Receives the zero-based index of the tapped cell.
     */
    public interface OnEventListener {

        void onNumberSelected(int index);

    }

}
