/*
 * Shows an agreement page in a WebView. initData reads the title and URL extras, labels the title
 * bar (falling back to a default when no title was passed) and loads the URL with JavaScript
 * enabled. The back text leaves without a result, while the OK button reports RESULT_OK to the
 * caller and closes; ComboBuyDetailActivity uses that result to tick its agreement checkbox.
 */
package com.alronor.android.lease.rider.ui.combo.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 套餐协议
 */
@Route(name = "套餐协议", path = "/ui/combo/agreement")
public class ComboAgreementActivity extends AppBaseActivity {

    @BindView(com.alronor.android.lease.rider.R.id.title_bar)
    public TitleBar titleBar;

    @BindView(com.alronor.android.lease.rider.R.id.web_view)
    public WebView webView;

    @BindView(R.id.btn_ok)
    public AppCompatButton btnOk;

    public String title;
    public String url;

    @Override
    public int getLayoutId() {
        return com.alronor.android.lease.rider.R.layout.combo_agreement_activity;
    }

    @Override
    public void initData(Bundle bundle) {
        // Order matters: the extras must be read before setupTitle and initWebView use title and
        // url.
        readIntentExtras();
        setupTitle();
        initWebView();
    }

    public final void readIntentExtras() {
        title = getIntent().getStringExtra("EXTRA_TITLE");
        url = getIntent().getStringExtra("EXTRA_URL");
    }

    public final void setupTitle() {
        // defaultString substitutes the default only for null, so an empty title extra produces an
        // empty title rather than the default.
        String showTitle = StringUtils.defaultString(title, "套餐合同");
        titleBar.getCenterTv().setText(showTitle);
    }

    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @OnClick({
            com.alronor.android.lease.rider.R.id.left_tv,
            R.id.btn_ok
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.alronor.android.lease.rider.R.id.left_tv) {
            // onBackPressed finishes without setResult, so the caller receives RESULT_CANCELED and
            // its agreement box stays unticked.
            onBackPressed();
        } else if (id == R.id.btn_ok) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
