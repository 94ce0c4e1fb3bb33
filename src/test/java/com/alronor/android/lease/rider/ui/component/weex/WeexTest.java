package com.alronor.android.lease.rider.ui.component.weex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alronor.android.lease.rider.router.RouteUtils;
import com.alronor.android.lease.rider.testing.AppTestBase;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A Weex page opened from a message URI: the bundle URL travels in the query and the page is rendered into the container. */
public class WeexTest extends AppTestBase {

    @Test
    public void uriOpensTheContainerWhichRendersTheBundle() throws Exception {
        MockWebServer bundles = new MockWebServer();
        bundles.enqueue(new MockResponse().setBody("// weex bundle"));
        bundles.start();
        try {
            String bundle = bundles.url("/pages/notice.js").toString();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            RouteUtils.route(from, "push://Repair/ui/weex/container?url=" + java.net.URLEncoder.encode(bundle, "UTF-8"));
            WXContainerActivity wx = follow(from, WXContainerActivity.class);
            assertEquals(bundle, wx.url);
            waitFor(() -> wx.wxContainer.getChildCount() == 1);
            assertEquals("/pages/notice.js", bundles.takeRequest().getPath());
        } finally {
            bundles.shutdown();
        }
    }
}
