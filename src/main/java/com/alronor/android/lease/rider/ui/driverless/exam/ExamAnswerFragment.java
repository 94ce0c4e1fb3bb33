/*
 * Shows one exam question, chosen by its index, inside the answering screen. The index comes from
 * the fragment arguments, and the question object itself is fetched from the hosting
 * ExamAnswerActivity on every access. init runs three steps in order: read the index, render the
 * question, then build the options. Rendering fills a header with the type icon and the question
 * number, and loads the title and option text as HTML into the web view. The option step may
 * replace the question's option list with fresh labelled options. Because that list lives on the
 * question owned by the activity, changes to it outlive this fragment.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.model.ExamOption;
import com.alronor.android.lease.rider.model.ExamQuestion;
import com.alronor.android.lease.rider.uiadapter.driverless.exam.ExamOptionAdapter;
import com.alronor.android.lease.rider.util.WebViewUtil;
import com.just.agentweb.AgentWebView;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerFragment extends AppBaseFragment {

    @BindView(R.id.tv_question_type)
    public TextView tvQuestionType;

    @BindView(R.id.wv_question)
    public AgentWebView wvQuestion;

    @BindView(R.id.sl_question_content)
    public NestedScrollView slQuestionContent;

    @BindView(R.id.tv_please_select_answer)
    public TextView tvPleaseSelectAnswer;

    @BindView(R.id.rcv_options)
    public RecyclerView rcvOptions;

    public int position;

    public ExamOptionAdapter optionAdapter;

    /**
     * Looks the question up anew on each call rather than caching it, so it always reflects the
     * activity's current object. The host context must be an ExamAnswerActivity, or the cast
     * throws ClassCastException.
     */
    public final ExamQuestion getCurrentQuestion() {
        return ((ExamAnswerActivity) context).getQuestion(position);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // readArguments must run first because both later steps read position through
        // getCurrentQuestion.
        readArguments();
        showQuestion();
        setupOptions();
    }

    /**
     * With no arguments, position keeps its default of 0 and the first question is shown.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
        }
    }

    public final void showQuestion() {
        // 题目分类图标
        int typeResId = Constants.QuestionChoiceType.getIconRes(getCurrentQuestion().getChoiceType());
        // A non-positive resource id means no icon, so setText is skipped and the append below
        // adds to the text the view already holds.
        if (typeResId > 0) {
            tvQuestionType.setText(SpannableUtils.createImageSpannable(context, typeResId));
        }

        // 第n题
        tvQuestionType.append(" " + String.valueOf(position + 1));

        // 题目内容
        String questionHtml = WebViewUtil.formatHtml(getCurrentQuestion().getTitle());
        // The break separates the title from the option block in the same HTML document.
        questionHtml += "<br/>";

        String optionHtml;
        if (getCurrentQuestion().getChoiceType() == Constants.QuestionChoiceType.TRUE_FALSE) {
            // True/false questions use this fixed two-line text and ignore the question's own
            // option value.
            optionHtml = "A、对" + "<br/><br/>" + "B、错";
        } else {
            optionHtml = WebViewUtil.formatHtml(getCurrentQuestion().getOptionValue());
        }

        questionHtml += optionHtml;
        // A null base URL loads the HTML as inline data with no origin for relative links.
        wvQuestion.loadDataWithBaseURL(null, questionHtml, "text/html", "utf-8", null);
    }

    /**
     * The bound view is null after unbinding, so the check keeps a late call from throwing.
     */
    public void reloadQuestion() {
        if (wvQuestion != null) {
            wvQuestion.reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_answer_fragment;
    }

    public final void setupOptions() {
        // The list is rebuilt when it is missing or its size differs from getOptionNumber, which
        // discards any earlier selections; a list of the right size is kept as is. For example, an
        // option number of 4 with a null list yields four options labelled OPTION_LABELS[0] to
        // [3]. The option number must not exceed OPTION_LABELS.length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        if (getCurrentQuestion().getOptions() == null || getCurrentQuestion().getOptions().size() != getCurrentQuestion()
                .getOptionNumber()) {
            List<ExamOption> options = new ArrayList<>();
            for (int i = 0, count = getCurrentQuestion().getOptionNumber(); i < count; i++) {
                options.add(new ExamOption(Constants.OPTION_LABELS[i]));
            }
            getCurrentQuestion().setOptions(options);
        }

        // The anonymous subclass reads the choice type from the current question each time the
        // adapter asks, instead of copying it once.
        optionAdapter = new ExamOptionAdapter(context, getCurrentQuestion().getOptions()) {
            @Override
            public int getChoiceType() {
                return getCurrentQuestion().getChoiceType();
            }
        };

        // Options are laid out in a single horizontal row.
        rcvOptions.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvOptions.setAdapter(optionAdapter);
    }

    /**
     * Stores the index under the same key that readArguments reads back.
     */
    public static ExamAnswerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_POSITION", position);

        ExamAnswerFragment fragment = new ExamAnswerFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
