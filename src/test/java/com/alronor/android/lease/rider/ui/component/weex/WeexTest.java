/*
 * Tests opening a Weex page from a push URI. Each test queues one bundle on a local MockWebServer
 * and routes to the container with the bundle URL encoded in the query. It then waits for the
 * rendered view. Other tests call native modules on the page's instance as the page's script
 * would: openURL with and without data, and openQRCode with a callback that receives the scanned
 * text.
 */
package com.alronor.android.lease.rider.ui.component.weex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alronor.android.lease.rider.router.RouteUtils;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.company.android.component.zxing.ZxingUtil;
import com.company.android.component.zxing.ui.CaptureFragment;
import com.company.android.component.zxing.ui.QRCodeActivity;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * A Weex page opened from a message URI: the bundle URL travels in the query and the page is rendered into the container.
 * The page's calls into native modules open a native screen and scan a QR code.
 */
public class WeexTest extends RiderTestBase {

    private final MockWebServer bundles = new MockWebServer();

    @After
    public void stopBundles() throws Exception {
        bundles.shutdown();
    }

    private WXContainerActivity openPage() throws Exception {
        // Only one response is queued, so each test can serve the bundle only once.
        bundles.enqueue(new MockResponse().setBody("// weex bundle"));
        String bundle = bundles.url("/pages/notice.js").toString();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The bundle URL is URL-encoded into the query, so the route must decode it for the
        // equality check below to pass.
        RouteUtils.route(from, "push://Repair/ui/weex/container?url=" + java.net.URLEncoder.encode(bundle, "UTF-8"));
        WXContainerActivity wx = follow(from, WXContainerActivity.class);
        assertEquals(bundle, wx.url);
        // One child in the container means the rendered view has been attached.
        waitFor(() -> wx.wxContainer.getChildCount() == 1);
        return wx;
    }

    @Test
    public void uriOpensTheContainerWhichRendersTheBundle() throws Exception {
        openPage();
        // The recorded request path shows the bundle was fetched from the URL passed in the query.
        assertEquals("/pages/notice.js", bundles.takeRequest().getPath());
    }

    @Test
    public void payChargingOpensTheOrderThePageSent() throws Exception {
        login();
        // The id of the first order with type 0, which the page sends as the contract id.
        String id = row("orders", "type", 0).s("id");
        HashMap<String, Object> data = new HashMap<>();
        data.put("EXTRA_SERVICE_CONTRACT_ID", id);
        WXContainerActivity wx = openPage();
        // Calls the event module's openURL with the data map, as the page's script would.
        wx.weexWrapper.instance.callModuleMethod("event", "openURL", "native://pay_charging", data);
        OrderDetailActivity detail = go(wx, OrderDetailActivity.class);
        await(() -> detail.order != null);
        assertEquals(id, detail.order.getId());
    }

    @Test
    public void openUrlWithoutDataStillOpensTheScreen() throws Exception {
        login();
        WXContainerActivity wx = openPage();
        // With null data the route must still open the order list screen.
        wx.weexWrapper.instance.callModuleMethod("event", "openURL", "native://pay", null);
        go(wx, OrderListActivity.class);
    }

    @Test
    public void scannedTextReachesThePageCallback() throws Exception {
        WXContainerActivity wx = openPage();
        AtomicReference<Object> scanned = new AtomicReference<>();
        // The callback is a method reference to scanned::set, so any value the module passes back
        // is stored in scanned for the assert.
        wx.weexWrapper.instance.callModuleMethod("WXAppModule", "openQRCode", (JSCallback) scanned::set);
        ShadowActivity.IntentForResult request = shadowOf(wx).getNextStartedActivityForResult();
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup().get();
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentByTag(QRCodeActivity.TAG_CAPTURE))
                .scanBitmap(ZxingUtil.createQRCode("EV0001"));
        shadowOf(wx).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("EV0001", scanned.get());
    }
}
