/*
 * Shows one text field under a title bar, limits it to a caller-set number of characters, and on
 * confirm posts the typed text on RxBus under event code 20004 and closes. Intent extras are read
 * first into title and maxLength, which initContent then applies to the title bar and the edit
 * field. initTitleBar only picks the back icon and the title colour. The back arrow and the
 * confirm button both go through onViewClicked.
 */
package com.alronor.android.lease.rider.ui.user.modify;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.utility.WidgetUtils;
import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;

/**
 * @Description: 修改信息
 */
@Route(name = "修改信息", path = "/ui/user/modify")
public class ModifyActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.a_edit_text)
    public ActionEditText aEditText;
    @BindView(R.id.tv_ok)
    public AppCompatTextView tvOk;

    /**
     * Defaults used when the caller sends no extra_title: an empty title and a 10-character limit.
     */
    public String title = "";
    public int maxLength = 10;

    public final void readIntentExtras() {
        // extra_int is read only when extra_title is present, so a caller that sends just a limit
        // still gets 10; a missing extra_int also falls back to 10.
        if (getIntent().hasExtra("extra_title")) {
            title = getIntent().getStringExtra("extra_title");
            maxLength = getIntent().getIntExtra("extra_int", 10);
        }
    }

    public final void initTitleBar() {
        int textColor;
        Drawable leftDrawable;
        // The grey style gets a grey back icon and grey title. Otherwise the back icon and the
        // title are white.
        if (AppConsts.ProductFlavors.useGreyTitleStyle()) {
            textColor = getResources().getColor(R.color.textColorTitle);
            leftDrawable = getResources().getDrawable(R.drawable.common_ic_back_grey);
        } else {
            textColor = getResources().getColor(R.color.white);
            leftDrawable = getResources().getDrawable(R.drawable.common_ic_back_white);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they are set to the
        // intrinsic size here or the back icon would be drawn at zero size.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                    leftDrawable.getIntrinsicHeight());
        }
        titleBar.getLeftTv().setCompoundDrawables(leftDrawable, null, null, null);
        titleBar.getCenterTv().setTextColor(textColor);
    }

    public final void initContent() {
        WidgetUtils.setMaxLength(aEditText.getEditText(), maxLength);
        titleBar.getCenterTv().setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_modify_activity;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Extras must be read before initContent, which applies title and maxLength to the views.
        readIntentExtras();
        initContent();
        initTitleBar();
    }

    @OnClick({R.id.left_tv, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.tv_ok:
                submitText();
                break;
        }
    }

    public final void submitText() {
        String text = aEditText.getText();
        // TextUtils.isEmpty is true for both null and "", so a blank field posts nothing but the
        // screen still closes.
        if (!TextUtils.isEmpty(text)) {
            RxBus.getDefault().post(20004, text);
        }
        finish();
    }
}
