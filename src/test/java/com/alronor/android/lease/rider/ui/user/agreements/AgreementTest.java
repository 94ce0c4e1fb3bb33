/*
 * Drives the agreements flow from a logged-in rider: Settings opens the agreement list, then the
 * rent agreement list, then the battery agreement detail, and the detail's first row opens the
 * in-app web page. Each step taps a view and takes the activity that tap started, so the order of
 * taps decides which screen comes next. The last steps check that the web view loaded the URL the
 * activity built, and that a title reported through the web client replaces the title bar text.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.component.webview.XWebViewActivity;
import com.alronor.android.lease.rider.ui.main.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Agreements from Settings: the rental agreements of the rider's orders, each shown in the in-app web page. */
public class AgreementTest extends AppTestBase {

    @Test
    public void batteryAgreementsListTheOrdersAndOpenTheirPage() {
        RiderLogin.login(server, server.riderPhone());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.siAgreement.performClick();
        AgreementListActivity agreements = follow(settings, AgreementListActivity.class);
        agreements.findViewById(R.id.si_rent_agreement).performClick();
        RentAgreementListActivity rent = follow(agreements, RentAgreementListActivity.class);

        // before the list has loaded a tap opens the blank agreement page; once loaded it opens the list
        Intent[] opened = new Intent[1];
        // Each pass taps again and keeps the newest started intent. The one-element array carries
        // that intent out of the lambda, since a lambda can only capture effectively final locals.
        waitFor(() -> {
            rent.siBatteryAgreement.performClick();
            opened[0] = shadowOf(rent).getNextStartedActivity();
            return opened[0] != null && opened[0].getComponent().getClassName().equals(RentAgreementDetailActivity.class.getName());
        });
        RentAgreementDetailActivity detail = Robolectric.buildActivity(RentAgreementDetailActivity.class, opened[0]).setup().get();
        assertEquals("电池租赁协议", detail.titleBar.getCenterTv().getText().toString());
        // The detail list fills asynchronously, so the first row only exists once its view holder
        // can be found.
        waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        XWebViewActivity web = follow(detail, XWebViewActivity.class);
        assertTrue(web.url.startsWith("https://webapp.example/rider/battery_agreement.html?tit=B"));
        // The WebView is nested two levels down: the first child of container, then that child's
        // first child.
        WebView page = (WebView) ((ViewGroup) web.container.getChildAt(0)).getChildAt(0);
        assertEquals(web.url, shadowOf(page).getLastLoadedUrl());
        // The shadow exposes the WebChromeClient the activity set, so handing it a title checks
        // that the activity copies received titles into its title bar.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "电池租赁协议");
        assertEquals("电池租赁协议", web.titleBar.getCenterTv().getText().toString());
    }
}
