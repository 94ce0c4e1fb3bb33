/*
 * Checks the version update flow on the main screen. After startApp, the stub backend reports a
 * newer version and a VersionUpdateDialog appears. Confirming downloads the package and starts an
 * install intent from the application. Cancelling keeps the offer from coming back after a pause
 * and resume. A forced update, shown directly through CommonUtils.showUpdateDialog with its last
 * argument true, cannot be cancelled.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.company.android.component.version.update.VersionUpdateDialog;
import com.company.android.library.util.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen checks for a newer app version, offers it, downloads it and asks to install it. */
public class AppUpdateTest extends AppTestBase {

    private static VersionUpdateDialog updateDialog() {
        // Scans all shown dialogs rather than only the latest, since other dialogs may open after
        // the offer; returns null when no update dialog is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionUpdateDialog && d.isShowing()) return (VersionUpdateDialog) d;
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        MainTabActivity main = RiderLogin.startApp();
        waitFor(() -> updateDialog() != null);
        VersionUpdateDialog dialog = updateDialog();
        assertEquals("发现新版本V2.1.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // 1.0.0 is not below the minimum: the update may be declined
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());

        dialog.findViewById(R.id.btn_ok).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The install intent is started on the application, not on the activity, so the
        // application's shadow is polled.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent is typed as an Android package archive, and its data is the
        // downloaded file's uri.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the download is done, the OK button switches to the install label.
        assertEquals("点击安装", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());

        // the rider leaves the dialog while the installer is open: the apk stays for the installer
        dialog.onBackPressed();
        // Idling the main looper lets the dismissal and anything it posts finish before the file
        // is opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Reading a byte through the content resolver shows the downloaded file is still there
        // after the dialog closed.
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData())) {
            assertTrue(apk.read() >= 0);
        }
    }

    @Test
    public void declinedUpdateIsNotOfferedAgainOnResume() {
        MainTabActivity main = RiderLogin.startApp();
        waitFor(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(null, updateDialog());
        // Pausing and resuming gives the activity a chance to check again, and the two-second idle
        // lets a delayed re-offer appear if there is one.
        main.onPause();
        main.onResume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, updateDialog());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        MainTabActivity main = RiderLogin.startApp();
        // The last argument true marks the update as forced; the apk url points at the stub
        // server.
        CommonUtils.showUpdateDialog(main, "2.1.0", "1. fixes", server.url() + "download/rider-2.1.0.apk", "rider", true);
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // INVISIBLE rather than GONE keeps the cancel button's space in the layout.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("该版本为强制升级", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        // A back press on a non-cancelable dialog leaves it open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
