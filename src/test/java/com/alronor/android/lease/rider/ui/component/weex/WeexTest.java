package com.alronor.android.lease.rider.ui.component.weex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alronor.android.lease.rider.router.RouteUtils;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A Weex page opened from a message URI: the bundle URL travels in the query and the page is rendered into the container. */
public class WeexTest extends RiderTestBase {

    private final MockWebServer bundles = new MockWebServer();

    @After
    public void stopBundles() throws Exception {
        bundles.shutdown();
    }

    private WXContainerActivity openPage() throws Exception {
        bundles.enqueue(new MockResponse().setBody("// weex bundle"));
        String bundle = bundles.url("/pages/notice.js").toString();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteUtils.route(from, "push://Repair/ui/weex/container?url=" + java.net.URLEncoder.encode(bundle, "UTF-8"));
        WXContainerActivity wx = follow(from, WXContainerActivity.class);
        assertEquals(bundle, wx.url);
        waitFor(() -> wx.wxContainer.getChildCount() == 1);
        return wx;
    }

    @Test
    public void uriOpensTheContainerWhichRendersTheBundle() throws Exception {
        openPage();
        assertEquals("/pages/notice.js", bundles.takeRequest().getPath());
    }

    @Test
    public void payChargingOpensTheOrderThePageSent() throws Exception {
        login();
        String id = row("orders", "type", 0).s("id");
        HashMap<String, Object> data = new HashMap<>();
        data.put("EXTRA_SERVICE_CONTRACT_ID", id);
        WXContainerActivity wx = openPage();
        wx.weexWrapper.instance.callModuleMethod("event", "openURL", "native://pay_charging", data);
        OrderDetailActivity detail = go(wx, OrderDetailActivity.class);
        await(() -> detail.order != null);
        assertEquals(id, detail.order.getId());
    }
}
