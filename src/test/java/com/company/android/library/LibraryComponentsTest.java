/*
 * Checks three library components outside the rider flows. The crash test marks external storage
 * as mounted, saves a log and reads it back from the crash directory under the package name. The
 * notification test posts a message with builderId 42, then finds it under that id with its title,
 * its text and a single channel. The image browser test opens on index 2 of three URLs and checks
 * the adapter count and the current page.
 */
package com.company.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alronor.android.lease.rider.testing.AppTestBase;
import com.company.android.library.common.CrashHandler;
import com.company.android.library.model.NotificationMessage;
import com.company.android.library.util.NotificationUtils;
import com.company.android.library.widget.imagebrowser.ImageBrowserActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** In-house library parts: crash log, notifications, full-screen image browser. */
public class LibraryComponentsTest extends AppTestBase {

    @Test
    public void crashLogHoldsTheAppVersionAndEveryCause() throws Exception {
        // Writing the crash log needs external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        CrashHandler handler = CrashHandler.getInstance();
        // the application installs it for every thread on start
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == handler);
        // Device info is collected first so that the version line appears in the log.
        handler.collectDeviceInfo(handler.context);
        // The cause chain is written too, so the message of the nested RuntimeException must
        // appear alongside the outer one.
        String name = handler.saveCrashLog(new IllegalStateException("outer", new RuntimeException("inner cause")));
        // saveCrashLog returns only the file name, which is joined onto crashDirectory.
        File log = new File(handler.crashDirectory + name);
        assertTrue(log.getPath().contains(RuntimeEnvironment.getApplication().getPackageName() + "/crash/"));
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text.contains("versionName=1.0.0"));
        assertTrue(text.contains("java.lang.IllegalStateException: outer"));
        assertTrue(text.contains("java.lang.RuntimeException: inner cause"));
    }

    @Test
    public void notificationIsPostedUnderItsIdWithTitleAndText() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.title = "换电提醒";
        message.text = "电池电量低";
        message.builderId = 42;
        NotificationUtils.showNotification(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // builderId becomes the notification id, so the posted notification is looked up as 42.
        Notification posted = shadowOf(manager).getNotification(42);
        assertEquals("换电提醒", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("电池电量低", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
    }

    @Test
    public void imageBrowserPagesThroughTheGivenImagesFromTheGivenOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserActivity.class)
                .putStringArrayListExtra("EXTRA_IMAGE_LIST", new ArrayList<>(Arrays.asList(
                        server.url() + "a.png", server.url() + "b.png", server.url() + "c.png")))
                .putExtra("EXTRA_IMAGE_INDEX", 2);
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        assertEquals(3, browser.adapter.getCount());
        // The browser opens on the page given by EXTRA_IMAGE_INDEX, which is the third image.
        assertEquals(2, browser.viewPager.getCurrentItem());
    }
}
