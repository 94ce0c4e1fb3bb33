/*
 * Page-state container that stacks a loading panel, a custom message panel and a progress overlay
 * over its own content. showContent, showLoading and showWithAction set status to 20001, 20002 or
 * 20003 and then call updateVisibility, which shows the matching panel, or neither for content.
 * The progress overlay is separate: showProgress and hideProgress toggle it regardless of status.
 * The custom panel's button forwards taps to the current OnEventListener.
 */
package com.company.android.component.widget.statuslayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.android.component.widget.R;
import com.company.android.component.widget.R2;

/**
 * 页面状态切换控件
 */
public class StatusLayout extends FrameLayout {

    // 20001: 内容, 20002: 正在加载, 20003: 自定义状态
    public int status = 20001;

    /**
     * Filled by ButterKnife.bind in init from the inflated layout_status views; null until then
     * and again after unbind.
     */
    @BindView(R2.id.sl_progress_bar)
    public ProgressBar slProgressBar;
    @BindView(R2.id.sl_tv_loading_msg)
    public TextView slTvLoadingMsg;
    @BindView(R2.id.layout_status_loading)
    public ConstraintLayout layoutStatusLoading; //正在加载
    @BindView(R2.id.sl_iv_image)
    public AppCompatImageView slIvImage;
    @BindView(R2.id.sl_tv_msg)
    public AppCompatTextView slTvMsg;
    @BindView(R2.id.sl_btn_action)
    public AppCompatButton slBtnAction;
    @BindView(R2.id.layout_status_custom)
    public ConstraintLayout layoutStatusCustom;  //自定义状态
    @BindView(R2.id.sl_content_progress_bar)
    public ProgressBar slContentProgressBar;
    @BindView(R2.id.sl_content_progress_msg)
    public TextView slContentProgressMsg;
    @BindView(R2.id.layout_status_progress)
    public ConstraintLayout layoutStatusProgress;  //内容加载

    /**
     * Replaced on every showWithAction call, so showEmpty and showError reset it to null.
     */
    public OnEventListener eventListener;

    /**
     * Read from XML in init; a later change shows only after applyBackgrounds runs again.
     */
    public int loadingBgColor;
    public int customBgColor;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Inflation must come before binding, and binding before styling and updateVisibility, since
     * both use the bound panels. A missing color attribute falls back to opaque 0xFFF2F2F2.
     */
    public final void init(AttributeSet attrs, int defStyleAttr) {
        View.inflate(getContext(), R.layout.layout_status, this);
        ButterKnife.bind(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.StatusLayout, defStyleAttr, 0);
        loadingBgColor = typedArray.getColor(R.styleable.StatusLayout_sl_loadingBgColor,
                0xFFF2F2F2);
        customBgColor = typedArray.getColor(R.styleable.StatusLayout_sl_customBgColor,
                0xFFF2F2F2);
        typedArray.recycle();
        applyBackgrounds();
        updateVisibility();
    }

    public final void applyBackgrounds() {
        layoutStatusLoading.setBackgroundColor(loadingBgColor);
        layoutStatusCustom.setBackgroundColor(customBgColor);
    }

    /**
     * Both panels are hidden first, so at most one shows. Setting the public status field directly
     * changes nothing on screen until this runs.
     */
    public final void updateVisibility() {
        layoutStatusLoading.setVisibility(GONE);
        layoutStatusCustom.setVisibility(GONE);
        switch (status) {
            case 20001:
                break;
            case 20002:
                layoutStatusLoading.setVisibility(VISIBLE);
                break;
            case 20003:
                layoutStatusCustom.setVisibility(VISIBLE);
                break;
            // Unknown codes show neither panel, the same as content.
            default:
                break;
        }
    }

    public void showContent() {
        status = 20001;
        updateVisibility();
    }

    public void showEmpty() {
        showWithIcon(R.drawable.page_status_no_result, "暂无数据");
    }

    /**
     * The message view is hidden each time, so the loading panel shows only its spinner.
     */
    public void showLoading() {
        status = 20002;
        slTvLoadingMsg.setVisibility(GONE);
        updateVisibility();
    }

    public ConstraintLayout getLayoutStatusCustom() {
        return layoutStatusCustom;
    }

    public ConstraintLayout getLayoutStatusLoading() {
        return layoutStatusLoading;
    }

    public ConstraintLayout getLayoutStatusProgress() {
        return layoutStatusProgress;
    }

    /**
     * Children declared in XML are added after the panels inflated in init, so they would draw
     * over them; bringToFront puts the panels back on top, with the progress overlay last and
     * therefore topmost.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        layoutStatusLoading.bringToFront();
        layoutStatusCustom.bringToFront();
        layoutStatusProgress.bringToFront();
    }

    @OnClick(R2.id.sl_btn_action)
    public void onViewClicked(View view) {
        // With no listener the tap does nothing, as after showEmpty or showError.
        if (view.getId() == R.id.sl_btn_action) {
            if (eventListener != null) {
                eventListener.onAction();
            }
        }
    }

    /**
     * 设置监听
     */
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 显示带图片的默认自定义状态
     */
    public void showWithIcon(int iconRes, String message) {
        showWithAction(iconRes, message, null, null);
    }

    /**
     * 显示带图片和操作的默认自定义状态
     */
    public void showWithAction(int iconRes, String message, String actionText,
                               OnEventListener listener) {
        // Example: showError("Failed") arrives here with the error drawable, "Failed", null and
        // null, so status becomes 20003, the button is GONE, the listener is cleared and the
        // custom panel shows.
        status = 20003;
        slIvImage.setImageResource(iconRes);
        slTvMsg.setText(message);
        //无操作文字时不显示操作按钮
        if (!TextUtils.isEmpty(actionText)) {
            slBtnAction.setText(actionText);
            slBtnAction.setVisibility(VISIBLE);
        } else {
            slBtnAction.setVisibility(GONE);
        }
        setOnEventListener(listener);
        updateVisibility();
    }

    /**
     * 显示内容进度条
     */
    public void showProgress(String message) {
        // A null or empty message leaves only the spinner; the overlay stays up through any status
        // change until hideProgress.
        if (!TextUtils.isEmpty(message)) {
            slContentProgressMsg.setText(message);
            slContentProgressMsg.setVisibility(VISIBLE);
        } else {
            slContentProgressMsg.setVisibility(GONE);
        }

        layoutStatusProgress.setVisibility(VISIBLE);
    }

    /**
     * 隐藏内容进度条
     */
    public void hideProgress() {
        layoutStatusProgress.setVisibility(GONE);
    }

    public void showError(String message) {
        showWithIcon(R.drawable.page_status_error, message);
    }

    public interface OnEventListener {
        void onAction();
    }
}
