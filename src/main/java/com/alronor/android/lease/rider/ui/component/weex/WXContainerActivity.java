/*
 * Hosts one Weex page inside the wx_container FrameLayout. On create it reads the page URL from
 * the launching intent, builds a WeexWrapper whose callback adds each rendered view to that
 * container, and then asks the wrapper to render the URL. Activity results are passed on to the
 * wrapper's Weex instance. The @Route path lets the screen be opened by route.
 */
package com.alronor.android.lease.rider.ui.component.weex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.library.model.SerializableMap;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.weex.WeexUtils;
import com.alronor.android.lease.rider.ext.weex.WeexWrapper;
import com.taobao.weex.WXSDKInstance;

/**
 * Weex渲染容器
 */
@Route(
        name = "weex容器",
        path = "/ui/weex/container"
)
public class WXContainerActivity extends AppBaseActivity {
    public WeexWrapper weexWrapper;
    public String url;

    @BindView(R.id.wx_container)
    public FrameLayout wxContainer;

    @Override
    public int getLayoutId() {
        return R.layout.main_weex_container_activity;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // Must run before the render below, which reads the url field; if neither extra is set,
        // url stays null and is passed on as is.
        readUrlExtra();
        initWeex();
        // The rendered page only reaches the screen through the callback installed in initWeex, so
        // initWeex must run first.
        weexWrapper.renderByUrl("WXContainerActivity", url, WeexUtils.buildParams(context, null));
    }

    public final void initWeex() {
        weexWrapper = new WeexWrapper(this);
        weexWrapper.setCallback(new WeexWrapper.Callback() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                wxContainer.addView(view);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the wrapper created in initOnCreate, after the base class has seen the result.
        weexWrapper.instance.onActivityResult(requestCode, resultCode, data);
    }

    public final void readUrlExtra() {
        // "extra_url" wins; the map below is consulted only when it is absent.
        this.url = getIntent().getStringExtra("extra_url");
        // WXEventModule.openURL passes the page's data as "extra_map"; its "url" names the bundle.
        if (this.url == null && getIntent().getSerializableExtra("extra_map") instanceof SerializableMap) {
            Object mapUrl = ((SerializableMap) getIntent().getSerializableExtra("extra_map")).getMap().get("url");
            // Non-string values are turned into text with String.valueOf; a missing "url" key
            // leaves url null.
            this.url = mapUrl == null ? null : String.valueOf(mapUrl);
        }
    }
}
