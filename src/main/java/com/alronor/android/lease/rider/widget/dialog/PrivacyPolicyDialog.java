/*
 * Shows a centered privacy-policy popup whose text comes from an HTML string resource, with yes
 * and no buttons. onCreate binds the views first and then fills the text. Clicks on the two
 * buttons or on the text go through onViewClicked to an optional listener. Each listener call
 * receives this dialog, so the listener decides whether to dismiss it.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.android.lease.rider.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 隐私政策对话框
 */
public class PrivacyPolicyDialog extends CenterPopupView {

    /**
     * Filled by ButterKnife.bind in onCreate(), and null before that.
     */
    @BindView(R.id.btn_yes)
    public Button btnYes;
    @BindView(R.id.btn_no)
    public Button btnNo;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    /**
     * May stay null; clicks are then ignored rather than failing.
     */
    public OnEventListener eventListener;

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.app_privacy_policy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setupContent, since tvContent is null until bound.
        ButterKnife.bind(this);
        setupContent();
    }

    /**
     * Every case passes this popup to the matching listener method and does nothing itself, not
     * even dismiss.
     */
    @OnClick({R.id.btn_yes, R.id.btn_no, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                if (null != eventListener) {
                    eventListener.onYesClicked(this);
                }
                break;
            case R.id.btn_no:
                if (null != eventListener) {
                    eventListener.onNoClicked(this);
                }
                break;
            case R.id.tv_content:
                if (null != eventListener) {
                    eventListener.onContentClicked(this);
                }
                break;
            default:
                break;
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Calling this before onCreate has bound tvContent throws a NullPointerException.
     */
    public final void setupContent() {
        // The resource is parsed as HTML, so markup in the string renders as styled text rather
        // than literal tags.
        tvContent.setText(Html.fromHtml(getContext().getString(R.string.privacy_policy_content)));
    }

    public interface OnEventListener {
        /**
         * 同意
         */
        void onYesClicked(BasePopupView dialog);

        /**
         * 不同意
         */
        void onNoClicked(BasePopupView dialog);

        /**
         * 隐私政策
         */
        void onContentClicked(BasePopupView dialog);
    }
}
