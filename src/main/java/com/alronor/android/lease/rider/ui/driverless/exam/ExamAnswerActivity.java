/*
 * Runs a timed exam or practice session: the intent picks the mode, the matching service supplies
 * the questions, and a ViewPager shows one ExamAnswerFragment per question. Once the question list
 * loads, answering is enabled, navigation and the countdown start, and the rules dialog opens.
 * Submission starts from the submit button, from back navigation once answering is enabled, or
 * when the countdown reaches zero. On success it copies the score into the exam and opens the
 * result screen. confirmSubmit, submitAnswers and the failure dialog share the submitting flag and
 * submitCount to block duplicate confirms and to cap retries.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.NetworkUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.lease.request.SubmitExamAnswerListReq;
import com.alronor.android.lease.rider.http.services.lease.response.GetExamQuestionListResp;
import com.alronor.android.lease.rider.http.services.lease.response.SubmitExamAnswerListResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Exam;
import com.alronor.android.lease.rider.model.ExamQuestion;
import com.alronor.android.lease.rider.widget.dialog.ExamExplainDialog;
import com.alronor.android.lease.rider.widget.dialog.ExamQuestionListDialog;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 考试答题
 */
@Route(name = "考试答题", path = "/ui/driverless/examAnswer")
public class ExamAnswerActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.view_pager)
    public ScrollableViewPager viewPager;
    @BindView(R.id.tv_back_question)
    public TextView tvBackQuestion;
    @BindView(R.id.tv_next_question)
    public TextView tvNextQuestion;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.tv_current_question_number)
    public TextView tvCurrentQuestionNumber;
    @BindView(R.id.fl_bottom)
    public FrameLayout flBottom;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Exam passed in the intent; submitAnswers writes the server's score, time taken, pass flag
     * and subject into it before it goes to the result screen.
     */
    public Exam exam;
    /**
     * Selects the practice endpoints instead of the exam endpoints for both loading and
     * submitting, and is passed on to the result screen.
     */
    public boolean practice;
    /**
     * Backing list for the pager; within this class it is only cleared and refilled in place, so
     * the adapter, the dialogs and the ArrayList cast in navigateToResult all see the same object.
     */
    public List<ExamQuestion> questions = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    /**
     * Set to true once the questions load; until then onBackPressed simply leaves the screen
     * instead of asking to submit.
     */
    public boolean answerable = false;
    /**
     * True while a submission is in flight; confirmSubmit does nothing while it is set.
     */
    public boolean submitting = false;
    /**
     * Counts submitAnswers calls, incremented before the network check so offline attempts count
     * too; showSubmitFailDialog uses it to stop offering retries.
     */
    public int submitCount = 0;
    /**
     * Caches one fragment per position, so getItem returns the same instance on repeated calls.
     */
    public SparseArray<ExamAnswerFragment> fragments = new SparseArray<>();
    /**
     * Handle of the running countdown, kept so that a successful submission can stop it.
     */
    private Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.exam_answer_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the extras come first because practice decides which service
        // loadQuestions calls, and the adapter must exist before the listener and the loading code
        // touch the pager.
        readIntentExtras();
        setupPager();
        addPageChangeListener();
        // The loading state stays until the response arrives; onNext switches to content, and an
        // error shows an icon with the message.
        statusLayout.showLoading();
        loadQuestions();
    }

    @Override
    public void onBackPressed() {
        // Once the questions have loaded, back asks for confirmation to submit rather than closing
        // the exam.
        if (answerable) {
            confirmSubmit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ticks once per second, starting at once; take(1 + seconds) yields elapsed values 0..seconds,
     * which are mapped to remaining seconds..0. For seconds = 90 the first tick shows 1:30 (90 /
     * 60 = 1, and 90 % 60 = 30 padded to two digits), and the 91st tick, at remaining 0, submits
     * the answers. With seconds = 0 the first tick submits immediately.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public final void startCountdown(long seconds) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(1 + seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The handle is stored for early cancellation in submitAnswers and is also
                    // registered through addDisposable.
                    countdownDisposable = disposable;
                    addDisposable(disposable);
                })
                .map(elapsed -> seconds - elapsed)
                .subscribe(remaining -> {
                    if (remaining == 0) {
                        submitAnswers();
                    } else {
                        titleBar.getLeftTv().setText("倒计时" + String.valueOf(remaining / 60) + ":" + String.format(Locale.getDefault(), "%02d", remaining % 60));
                    }
                });
    }

    /**
     * Tallies questions whose answer passes StringUtils.isEmpty; feeds the unanswered count in the
     * confirm dialog. Returns 0 for an empty list.
     */
    public final int countUnanswered() {
        int count = 0;
        if (questions != null) {
            for (ExamQuestion question : questions) {
                if (StringUtils.isEmpty(question.getAnswer())) {
                    count++;
                }
            }
        }
        return count;
    }

    public final void readIntentExtras() {
        exam = getIntent().getParcelableExtra("EXTRA_EXAM");
        // practice defaults to false when the extra is absent, so the exam endpoints are used.
        practice = getIntent().getBooleanExtra("EXTRA_IS_PRACTICE", false);
    }

    public final void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe, the buttons or the question list
                // dialog, refreshes the button states and the counter.
                updateNavigation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupPager() {
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    public final void nextQuestion() {
        // Clamps to the last index so that next never moves past the final question;
        // previousQuestion clamps at 0 in the same way.
        viewPager.setCurrentItem(Math.min(pagerAdapter.getCount() - 1, viewPager.getCurrentItem() + 1), true);
    }

    public final void previousQuestion() {
        viewPager.setCurrentItem(Math.max(0, viewPager.getCurrentItem() - 1), true);
    }

    /**
     * Counts questions whose choice type equals SINGLE_CHOICE; together with countMultipleChoice
     * it supplies the numbers shown in the explain dialog.
     */
    public final int countSingleChoice() {
        int count = 0;
        if (questions != null) {
            for (ExamQuestion question : questions) {
                if (question.getChoiceType() == Constants.QuestionChoiceType.SINGLE_CHOICE) {
                    count++;
                }
            }
        }
        return count;
    }

    public final int countMultipleChoice() {
        int count = 0;
        if (questions != null) {
            for (ExamQuestion question : questions) {
                if (question.getChoiceType() == Constants.QuestionChoiceType.MULTIPLE_CHOICE) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Reads questions by index; a position outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public ExamQuestion getQuestion(int position) {
        return questions.get(position);
    }

    public final void refreshCurrentFragment() {
        // Goes through the adapter's cache, so it reaches the fragment already stored for the
        // current position and asks it to reload; if none is cached, getItem creates and caches a
        // new one.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof ExamAnswerFragment) {
            ((ExamAnswerFragment) fragment).reloadQuestion();
        }
    }

    /**
     * Example: with 10 questions on item 0, back is disabled, next is enabled and the counter
     * reads 1/10; on item 9, next is disabled and the counter reads 10/10.
     */
    public final void updateNavigation() {
        titleBar.getRightTv().setText("刷新");
        titleBar.getRightTv().setVisibility(View.VISIBLE);
        tvBackQuestion.setEnabled(viewPager.getCurrentItem() != 0);
        tvNextQuestion.setEnabled(viewPager.getCurrentItem() != pagerAdapter.getCount() - 1);
        tvCurrentQuestionNumber.setText(String.format(Locale.getDefault(), "%d/%d",
                viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
    }

    public final void showQuestionListDialog() {
        // The dialog receives the current index; choosing an entry moves the pager there, which
        // runs updateNavigation through the page listener.
        ExamQuestionListDialog dialog = new ExamQuestionListDialog(context, questions, viewPager.getCurrentItem());
        dialog.setOnEventListener(position -> {
            viewPager.setCurrentItem(position, true);
            dialog.dismiss();
        });
        dialog.show();
    }

    public final void showExplainDialog() {
        ExamExplainDialog dialog = new ExamExplainDialog(context);
        // The resource is formatted with the single-choice count, the multiple-choice count and
        // the total question count, in that order, and the result is parsed as HTML.
        dialog.setContent(Html.fromHtml(getString(R.string.exam_answer_explain, String.valueOf(countSingleChoice()),
                String.valueOf(countMultipleChoice()), String.valueOf(questions.size()))));
        // The builder options block dismissal by back press and by outside touch and drop the
        // shadow background; asCustom hands the dialog to the builder before it is shown.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(false);
        builder.hasShadowBg(false);
        builder.dismissOnTouchOutside(false);
        builder.asCustom(dialog);
        dialog.show();
    }

    public final void navigateToResult() {
        // The cast relies on questions being the ArrayList created where the field is declared.
        ARouter.getInstance().build("/ui/driverless/examResult")
                .withParcelableArrayList("EXTRA_QUESTION_LIST", (ArrayList) questions)
                .withParcelable("EXTRA_EXAM", exam)
                .withBoolean("EXTRA_IS_PRACTICE", practice)
                .navigation(context);
    }

    public final void showSubmitFailDialog() {
        // submitCount is already incremented when this runs, so failures 1 and 2 offer a retry,
        // and the third failure shows the limit message, whose button finishes the activity.
        if (submitCount < 3) {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "失败提示");
            dialog.message(null, "交卷失败，请检查当前网络是否正常！",null);
            dialog.positiveButton(null, "再次交卷", aDialog -> {
                submitAnswers();
                aDialog.dismiss();
                return null;
            });
            dialog.cancelOnTouchOutside(false);
            // noAutoDismiss keeps the dialog open after a button press, which is why the retry
            // handler dismisses it itself.
            dialog.noAutoDismiss();
            dialog.show();
        } else {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "失败提示");
            dialog.message(null, "您已超出交卷次数！", null);
            dialog.positiveButton(null, "好的", aDialog -> {
                finish();
                return null;
            });
            dialog.cancelOnTouchOutside(false);
            dialog.noAutoDismiss();
            dialog.show();
        }
    }

    public final void loadQuestions() {
        // practice picks the endpoint pair; on success the list is refilled, the adapter is
        // notified, and then navigation, the countdown and the rules dialog run in that order.
        addDisposable(HttpManager.execute(practice ? leaseService.getPracticeQuestionList() : leaseService.getExamQuestionList(),
                new ApiSubscriber<BaseResp<GetExamQuestionListResp>>(context) {
                    @Override
                    public void onNext(BaseResp<GetExamQuestionListResp> response) {
                        answerable = true;
                        statusLayout.showContent();

                        // An isContinue above 0 triggers the toast about continuing the previous
                        // exam; remainingTime is the number of seconds passed to startCountdown.
                        int isContinue = response.getContent().getMeta().getIsContinue();
                        long remainingTime = response.getContent().getMeta().getRemainingTime();
                        List<ExamQuestion> data = response.getContent().getData();
                        questions.clear();
                        if (data != null) {
                            questions.addAll(data);
                        }
                        // The adapter's count comes straight from questions.size, so notifying
                        // after the refill lets the pager build pages for the new list.
                        pagerAdapter.notifyDataSetChanged();
                        updateNavigation();
                        startCountdown(remainingTime);

                        showExplainDialog();
                        if (isContinue > 0) {
                            ToastUtils.show("继续上次考试");
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // An error replaces the loading view with an icon and the exception's
                        // message, and returning true marks the error as handled here.
                        statusLayout.showWithIcon(R.drawable.page_status_unknow, e.getMessage());
                        return true;
                    }
                }));
    }

    public final void submitAnswers() {
        // The flag and the counter are set first, so even the offline path counts as an attempt;
        // that path clears submitting and shows the failure dialog without sending a request.
        submitting = true;
        submitCount++;
        if (!NetworkUtils.isConnected(context)) {
            submitting = false;
            showSubmitFailDialog();
            return;
        }

        SubmitExamAnswerListReq req = new SubmitExamAnswerListReq();
        List<SubmitExamAnswerListReq.Answer> answers = new ArrayList<>();
        if (questions != null) {
            for (ExamQuestion question : questions) {
                SubmitExamAnswerListReq.Answer answer = new SubmitExamAnswerListReq.Answer(
                        question.getId(), question.getAnswer());
                // Only answers passing StringUtils.isNotEmpty are sent; the others are left out of the
                // request.
                if (StringUtils.isNotEmpty(answer.getAnswer())) {
                    answers.add(answer);
                }
            }
        }
        req.setData(answers);
        // The timestamp is in whole seconds since the epoch.
        req.setTimestamp(System.currentTimeMillis() / 1000);
        addDisposable(HttpManager.execute(practice ? leaseService.submitPracticeAnswerList(req) : leaseService.submitExamAnswerList(req),
                new ApiSubscriber<BaseResp<BaseData<SubmitExamAnswerListResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<SubmitExamAnswerListResp>> resp) {
                        submitting = false;
                        // Stopping the countdown keeps it from calling submitAnswers again when it
                        // reaches zero after a successful submit.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                        }
                        exam.setScore(resp.getContent().getData().getScore());
                        exam.setTakeTime(resp.getContent().getData().getTakeTime());
                        exam.setIsPass(resp.getContent().getData().getIsPass());
                        String subject = resp.getContent().getData().getSubject();
                        // The subject is replaced only when the response's value passes
                        // StringUtils.isNotEmpty; otherwise the intent's subject stays.
                        if (StringUtils.isNotEmpty(subject)) {
                            exam.setSubject(subject);
                        }
                        navigateToResult();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // Clearing submitting lets confirmSubmit run again after the failure; the
                        // return value is left to the base subscriber.
                        submitting = false;
                        showSubmitFailDialog();
                        return super.shouldSuppressError(e);
                    }
                }));
    }

    public final void confirmSubmit() {
        // The call is ignored while a request is in flight, so repeated back presses or taps
        // cannot open more dialogs or send duplicates.
        if (submitting) {
            return;
        }
        int unanswered = countUnanswered();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, "确认交卷");
        // Example: with 3 empty answers the message names 3 unanswered questions; with none, only
        // the plain confirmation is shown.
        dialog.message(null, unanswered > 0 ? "您还有" + unanswered + "道题未选择，是否确认提交本次试卷？" : "是否确认提交本次试卷？", null);
        dialog.positiveButton(Integer.valueOf(R.string.confirm), null, materialDialog -> {
            submitAnswers();
            return null;
        });
        dialog.negativeButton(null, "再想想", null);
        dialog.show();
    }

    @OnClick({R.id.btn_submit, R.id.left_tv, R.id.right_tv, R.id.tv_back_question, R.id.tv_next_question, R.id.tv_current_question_number})
    public void onViewClicked(View view) {
        // left_tv goes through onBackPressed, so the title-bar back view follows the same
        // confirm-before-leaving rule; right_tv reloads the current question.
        switch (view.getId()) {
            case R.id.tv_back_question:
                previousQuestion();
                break;
            case R.id.tv_next_question:
                nextQuestion();
                break;
            case R.id.btn_submit:
                confirmSubmit();
                break;
            case R.id.tv_current_question_number:
                showQuestionListDialog();
                break;
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.right_tv:
                refreshCurrentFragment();
                break;
            default:
                break;
        }
    }

    /**
     * The page count follows questions.size, and pages come from the fragments cache, each built
     * with its position index.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ExamAnswerFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = ExamAnswerFragment.newInstance(position);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return questions.size();
        }
    }
}
