/*
 * Pages through a question list received in the intent, with one ExamShowAnswerFragment per index.
 * Previous and next controls, a counter showing n/total, and a jump dialog all move the same
 * pager. initData reads the list before building the pager, because the adapter's count reads the
 * list. updateNavigation is called once directly, since the page listener fires only on later page
 * changes. getQuestion returns a list entry by its index.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.model.ExamQuestion;
import com.alronor.android.lease.rider.widget.dialog.ExamQuestionListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 考试答案
 */
@Route(path = "/ui/driverless/examShowAnswer", name = "考试答案")
public class ExamShowAnswerActivity extends AppBaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    @BindView(R.id.view_pager)
    public ScrollableViewPager viewPager;

    @BindView(R.id.tv_back_question)
    public TextView tvBackQuestion;

    @BindView(R.id.tv_next_question)
    public TextView tvNextQuestion;

    @BindView(R.id.tv_current_question_number)
    public TextView tvCurrentQuestionNumber;

    @BindView(R.id.fl_bottom)
    public FrameLayout flBottom;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    public List<ExamQuestion> questionList;

    public MyPagerAdapter pagerAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        readQuestions();
        setupPager();
        registerPageListener();
        updateNavigation();
    }

    public final void readQuestions() {
        questionList = getIntent().getParcelableArrayListExtra("EXTRA_QUESTION_LIST");
        // A missing extra becomes an empty list, so getCount returns 0 instead of throwing.
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
    }

    public final void registerPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe, a button or the dialog, refreshes the
                // enabled states and the counter.
                updateNavigation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupPager() {
        // 初始化页面
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter must be set before setCurrentItem, or there are no pages to select.
        viewPager.setAdapter(pagerAdapter);

        // 默认显示第一个问题
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.left_tv, R.id.tv_back_question, R.id.tv_current_question_number, R.id.tv_next_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.tv_back_question:
                goPreviousQuestion();
                break;
            case R.id.tv_current_question_number:
                showQuestionListDialog();
                break;
            case R.id.tv_next_question:
                goNextQuestion();
                break;
            default:
                break;
        }
    }

    public final void goPreviousQuestion() {
        // Clamped at 0, so a press on the first page stays there.
        viewPager.setCurrentItem(Math.max(0, viewPager.getCurrentItem() - 1), true);
    }

    public final void goNextQuestion() {
        // Clamped to the last index; with five questions, a press on index 4 stays on index 4.
        viewPager.setCurrentItem(Math.min(pagerAdapter.getCount() - 1, viewPager.getCurrentItem() + 1), true);
    }

    public final void updateNavigation() {
        // With five questions, index 0 disables the back control and shows 1/5, and index 4
        // disables the next control and shows 5/5.
        tvBackQuestion.setEnabled(viewPager.getCurrentItem() != 0);
        tvNextQuestion.setEnabled(viewPager.getCurrentItem() != pagerAdapter.getCount() - 1);
        tvCurrentQuestionNumber.setText(String.format(Locale.getDefault(), "%d/%d", (viewPager.getCurrentItem() + 1),
                pagerAdapter.getCount()));
    }

    public final void showQuestionListDialog() {
        // The dialog receives the full list, the current index and a true flag.
        final ExamQuestionListDialog dialog = new ExamQuestionListDialog(context, questionList, viewPager
                .getCurrentItem(), true);
        // The listener's item is used directly as a pager index; the dialog closes after the jump.
        dialog.setOnEventListener(item -> {
            viewPager.setCurrentItem(item, true);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_show_answer_activity;
    }

    /**
     * The state adapter creates each page from its index only and may destroy and recreate
     * off-screen fragments.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ExamShowAnswerFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Read live from questionList, so the count always matches the current list.
            return questionList.size();
        }
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public ExamQuestion getQuestion(int index) {
        return questionList.get(index);
    }
}
