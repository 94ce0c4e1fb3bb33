/*
 * Turns push off from Settings and checks that the server kept the change. After the master switch
 * is clicked, the test waits until every snapshot tree reports closed. A fresh PushManageActivity
 * then loads the trees again, and every tree, every second-level child and the master switch
 * itself must be off.
 */
package com.alronor.android.lease.rider.ui.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alronor.android.lease.rider.model.PushTree;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.SettingsActivity;
import com.alronor.android.lease.rider.ui.message.pushmanage.PushManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push settings from Settings: the master switch turns every push type off on the server. */
public class PushManageTest extends AppTestBase {

    @Test
    public void masterSwitchClosesEveryType() {
        RiderLogin.login(server, server.riderPhone());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.siPushManager.performClick();
        PushManageActivity push = follow(settings, PushManageActivity.class);
        // The type list becomes visible once the push trees have loaded.
        waitFor(() -> push.llTypes.getVisibility() == View.VISIBLE);
        assertTrue(push.siPushSwitch.getSwitch().getState());

        push.siPushSwitch.getSwitch().performClick();
        assertFalse(push.siPushSwitch.getSwitch().getState());
        // The switch state flips at once; the server-side change is confirmed by polling the
        // snapshot trees.
        waitFor(() -> push.snapshotTrees.stream().noneMatch(PushTree::isOpen));

        // A new screen instance loads its values from the backend, not from the first screen's
        // memory.
        PushManageActivity again = Robolectric.buildActivity(PushManageActivity.class).setup().get();
        waitFor(() -> again.llTypes.getVisibility() == View.VISIBLE);
        assertFalse(again.hasOpenTree());
        for (PushTree tree : again.pushTrees) {
            for (PushTree.Second second : tree.getChildren()) assertFalse(second.isOpen());
        }
        assertFalse(again.siPushSwitch.getSwitch().getState());
    }
}
