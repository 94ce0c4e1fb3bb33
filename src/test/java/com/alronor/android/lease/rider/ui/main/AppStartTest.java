/*
 * Builds the launcher WelcomeActivity fresh in each test and checks the privacy consent gate.
 * Accepting stores the privacy_policy_inited flag and leads to MainTabActivity. With the flag
 * already stored, the dialog is skipped. Declining finishes the launcher without starting
 * anything.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.company.android.base.core.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: launcher, privacy consent, main tabs. */
public class AppStartTest extends AppTestBase {

    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and contains the yes button, so an
        // unrelated or closed dialog counts as no consent dialog.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_yes) != null ? dialog : null;
    }

    @Test
    public void firstStartAsksForConsentThenOpensHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> privacyDialog() != null);
        privacyDialog().findViewById(R.id.btn_yes).performClick();
        // The flag is already stored when the click returns, before the next screen starts.
        assertTrue(SharedPreferencesUtils.getBoolean("privacy_policy_inited", false));

        waitFor(() -> org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        MainTabActivity main = follow(welcome, MainTabActivity.class);
        // The home tab counts as open once a visible HomeFragment is in the fragment manager.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
    }

    @Test
    public void laterStartsSkipTheDialog() {
        // Storing the flag before the launcher is built is what makes this a later start.
        SharedPreferencesUtils.putBoolean("privacy_policy_inited", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        assertNull(privacyDialog());
        assertNotNull(follow(welcome, MainTabActivity.class));
    }

    @Test
    public void decliningLeavesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> privacyDialog() != null);
        privacyDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SharedPreferencesUtils.getBoolean("privacy_policy_inited", false));
        // Declining starts no activity, so the peek returns null.
        assertEquals(null, org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity());
    }
}
