/*
 * Checks that a DOWNLOAD_COMPLETE broadcast for an enqueued download starts an ACTION_VIEW
 * activity that opens the APK through the app's FileProvider, and that a broadcast for another id
 * starts nothing. The helper sends the broadcast to the app's own package and drains the main
 * looper, so the receiver has run before the test reads the next started activity.
 */
package com.company.android.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.alronor.android.lease.rider.testing.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The manifest's DOWNLOAD_COMPLETE receiver hands a finished download (its local URI) to the package installer. */
public class InstallReceiverTest extends AppTestBase {

    private static void completed(Application app, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The broadcast is delivered on the Robolectric main looper, so idling it here lets the
        // receiver finish before the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completedDownloadStartsTheInstallerAndAnUnknownOneNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rider-2.1.0.apk");
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse(server.url() + "download/rider-2.1.0.apk"))
                .setDestinationUri(Uri.fromFile(apk)));
        // id + 1 is not the id this enqueue returned, so no activity should be started for it.
        completed(app, id + 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        // the system has written the file when it announces the download
        apk.getParentFile().mkdirs();
        // The bytes are arbitrary, since the assertions below only look at the intent's action,
        // MIME type, URI authority and file name.
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        completed(app, id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".FileProvider", install.getData().getAuthority());
        assertEquals("rider-2.1.0.apk", install.getData().getLastPathSegment());
    }
}
