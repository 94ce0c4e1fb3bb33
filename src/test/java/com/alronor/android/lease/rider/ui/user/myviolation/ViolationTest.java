/*
 * Opens violations from the Mine tab and checks that each tab title carries its count. The pending
 * tab shows three once loading ends, while the processed tab reads zero until it is selected and
 * two after that. The pending fragment is found by its position field, its three rows match its
 * title, and tapping the first row opens a detail whose info list grows to four children.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import static org.junit.Assert.assertEquals;

import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;

import org.junit.Test;

/** Traffic violations from the Mine tab: pending and processed tabs, detail. */
public class ViolationTest extends AppTestBase {

    @Test
    public void tabsCountPendingAndProcessedAndADetailOpens() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.getView().findViewById(com.alronor.android.lease.rider.R.id.si_violation).performClick();
        MyViolationActivity violations = follow(main, MyViolationActivity.class);
        waitFor(() -> "待处理(3)".contentEquals(violations.tabLayout.getTabAt(0).getText()));
        // The processed title still reads zero here and reaches two only after its tab is
        // selected, so each count comes from that tab's own load.
        assertEquals("已处理(0)", violations.tabLayout.getTabAt(1).getText().toString());
        violations.tabLayout.getTabAt(1).select();
        waitFor(() -> "已处理(2)".contentEquals(violations.tabLayout.getTabAt(1).getText()));
        violations.tabLayout.getTabAt(0).select();

        // Both tabs hold a MyViolationFragment, so position 0 is what singles out the pending one.
        MyViolationFragment pending = (MyViolationFragment) violations.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyViolationFragment && ((MyViolationFragment) f).position == 0).findFirst().get();
        assertEquals(3, pending.adapter.getItemCount());
        waitFor(() -> pending.recyclerView.findViewHolderForAdapterPosition(0) != null);
        pending.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViolationDetailActivity detail = follow(violations, ViolationDetailActivity.class);
        // The detail info rows arrive asynchronously; four children means the detail has loaded.
        waitFor(() -> detail.llViolationInfo.getChildCount() == 4);
    }
}
