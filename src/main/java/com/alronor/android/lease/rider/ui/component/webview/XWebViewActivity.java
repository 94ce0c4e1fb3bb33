/*
 * Web screen routed at /ui/component/web that loads the URL from the EXTRA_URL extra into an
 * AgentWeb view filling the container. Each page title is copied into the title bar. Back presses
 * walk the web history first and close the screen when it is empty. Resume, pause and destroy are
 * forwarded to AgentWeb.
 */
package com.alronor.android.lease.rider.ui.component.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.just.agentweb.AgentWeb;

@Route(name = "Web容器", path = "/ui/component/web")
public class XWebViewActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.container)
    public LinearLayoutCompat container;

    /**
     * Overwritten by readUrlFromIntent; it becomes null if the intent carries no EXTRA_URL.
     */
    public String url = "";

    public AgentWeb agentWeb;

    @Override
    public void init(Bundle savedInstanceState) {
        // The URL must be read first, because initWebView loads it right away through go(url).
        readUrlFromIntent();
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // back() returns false when there is no web history left to consume, and only then is the
        // activity finished.
        if (!agentWeb.back()) {
            finish();
        }
    }

    public final void readUrlFromIntent() {
        url = getIntent().getStringExtra("EXTRA_URL");
    }

    public final void initWebView() {
        // The -1 values are MATCH_PARENT for both width and height, so the web view fills the
        // container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Runs each time a page reports its title, so the title bar follows every
                        // navigation.
                        titleBar.getCenterTv().setText(title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // The left title bar text behaves exactly like the system back key, history first.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // agentWeb is created in init, so these lifecycle forwards rely on init having run.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_webview;
    }
}
