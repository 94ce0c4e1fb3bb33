/*
 * Renders the repair order detail page from a Weex script instead of an XML layout, passing the
 * caller's parameter map into it. getLayoutId supplies an empty layout, and the Weex view replaces
 * it once the callback reports the view as created.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.library.model.SerializableMap;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.weex.WeexUtils;
import com.alronor.android.lease.rider.ext.weex.WeexWrapper;
import com.taobao.weex.WXSDKInstance;

/**
 * 维修订单详情页
 */
@Route(name = "维修订单详情", path = "/ui/repair/detail")
public class RepairDetailActivity extends AppBaseActivity {
    /**
     * Stays as this empty map when the intent carries no "extra_map", so params.getMap() has a map
     * to pass to buildParams.
     */
    public SerializableMap params = new SerializableMap();

    @Override
    public void onInit(Bundle savedInstanceState) {
        initWeex();
    }

    public final void initWeex() {
        if (getIntent().hasExtra("extra_map")) {
            params = (SerializableMap) getIntent().getSerializableExtra("extra_map");
        }
        WeexWrapper weexWrapper = new WeexWrapper(this);
        weexWrapper.render("RepairDetailActivity", "weex/maintenance_detail.js", WeexUtils.buildParams(context, params.getMap()));
        // The content view is swapped for the rendered Weex view only when onViewCreated fires;
        // until then the empty layout is shown.
        weexWrapper.setCallback(new WeexWrapper.Callback() {
            @Override
            public void onViewCreated(WXSDKInstance sdkInstance, View view) {
                RepairDetailActivity.this.setContentView(view);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_empty;
    }
}
