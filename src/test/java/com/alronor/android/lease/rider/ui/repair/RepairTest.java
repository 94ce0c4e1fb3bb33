/*
 * Tests repair features: the repair list reached from the Mine tab, and submitting a repair. In
 * the list, a pending record offers one action that cancels it, a finished one offers none, and
 * tapping a record opens its detail. The submit test stores a last known location first, then
 * waits for the screen to choose a store and walks through the empty-input check, a label tap and
 * the confirm dialog.
 */
package com.alronor.android.lease.rider.ui.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;
import com.alronor.android.lease.rider.uiadapter.repair.RepairListAdapter;
import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Repair records from the Mine tab (list, cancel, detail) and submitting a repair at the nearest store. */
public class RepairTest extends AppTestBase {

    /**
     * Linear search for a repair id among the adapter's items; returns -1 when the id is absent.
     */
    private static int positionOf(RepairListActivity list, String id) {
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            if (id.equals(list.adapter.getItem(i).getId())) return i;
        }
        return -1;
    }

    @Test
    public void pendingRepairCanBeCancelledAndOpened() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        // get() throws if no MineFragment is attached, which fails the test early.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.siRepair.performClick();
        RepairListActivity list = follow(main, RepairListActivity.class);
        // Waits until either items arrive or the custom status layout is shown, so a failed load
        // also ends the wait and the next checks report it.
        waitFor(() -> list.adapter.getItemCount() > 0 || list.statusLayout.layoutStatusCustom.getVisibility() == android.view.View.VISIBLE);
        assertEquals("", list.statusLayout.slTvMsg.getText().toString());
        assertEquals(3, list.adapter.getItemCount());
        // Waits until both rows are laid out, since findViewHolderForAdapterPosition returns null
        // for rows not yet bound.
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(positionOf(list, "9000")) != null
                && list.recyclerView.findViewHolderForAdapterPosition(positionOf(list, "9001")) != null);

        int pending = positionOf(list, "9000");
        RepairListAdapter.ViewHolder holder = (RepairListAdapter.ViewHolder) list.recyclerView.findViewHolderForAdapterPosition(pending);
        // The pending repair 9000 shows one action and the finished repair 9001 none.
        assertEquals(1, holder.llActionGroup.getChildCount());
        RepairListAdapter.ViewHolder done = (RepairListAdapter.ViewHolder) list.recyclerView.findViewHolderForAdapterPosition(positionOf(list, "9001"));
        assertEquals(0, done.llActionGroup.getChildCount());

        // Taps the pending row's only action, which the following toast and status check treat as
        // a cancel.
        holder.llActionGroup.getChildAt(0).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled record is looked up again by id, because its position may change after the
        // reload.
        waitFor(() -> list.adapter.getItem(positionOf(list, "9000")).getStatus() == 6);

        list.recyclerView.findViewHolderForAdapterPosition(positionOf(list, "9001")).itemView.performClick();
        RepairDetailActivity detail = follow(list, RepairDetailActivity.class);
        // The detail receives the tapped record's id in its params map.
        assertEquals("9001", detail.params.getMap().get("id"));
        // the shipped bundle renders: its root view replaces the empty layout ("暂无内容")
        waitFor(() -> ((ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getChildCount() == 0);
    }

    @Test
    public void repairIsSubmittedToTheNearestStore() {
        RiderLogin.login(server, server.riderPhone());
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(22.533);
        here.setLongitude(113.930);
        here.setAdCode("440305");
        // Stored as the last location before the screen opens, so the screen can pick a store near
        // it.
        MapUtils.saveLastLocation(here);
        RepairSubmitActivity submit = Robolectric.buildActivity(RepairSubmitActivity.class,
                new Intent().putExtra("extra_string", "EV0001")).setup().get();
        waitFor(() -> submit.selectedStore != null);
        // The chosen store is labelled with a [默认] prefix before its name.
        assertEquals("[默认]" + submit.selectedStore.getName(), submit.siStoreName.getRightText().getText().toString());

        submit.btnSubmit.performClick();
        // Submitting with no text shows 请输入报障信息 and does not submit.
        assertEquals("请输入报障信息", ShadowToast.getTextOfLatestToast());
        // Tapping the first label writes its text into the feedback field.
        submit.fblLabels.getChildAt(0).performClick();
        assertTrue(submit.etFeedback.getText().toString().contains("轮胎爆了"));
        // Runs pending main-thread work before submitting again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        submit.btnSubmit.performClick();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepting the confirm dialog sends the repair; the screen finishes and shows 提交维修单成功.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(submit::isFinishing);
        assertEquals("提交维修单成功", ShadowToast.getTextOfLatestToast());
    }
}
