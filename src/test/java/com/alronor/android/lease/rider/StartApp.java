/*
 * Launches the rider app from its welcome screen and saves a picture of each screen it passes. It
 * waits for the privacy dialog, captures both, accepts it, follows to the main tabs, taps the
 * second bottom tab and captures the login screen that tab starts. The idle helper lets each
 * screen settle before a capture, and shot draws the view into a bitmap and writes it as a PNG.
 */
package com.alronor.android.lease.rider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app from its launcher against the backend stand-in,
 * accepts the privacy dialog, follows it to the main tabs and writes what each screen shows to
 * target/screenshots/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog appears only after posted work runs, so the looper is pumped until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot(welcome.getWindow().getDecorView(), "1-welcome");
        shot(privacy.getWindow().getDecorView(), "2-privacy-dialog");
        privacy.findViewById(R.id.btn_yes).performClick();

        // Accepting the dialog starts the main tabs later, so the test waits until a started
        // activity is queued before following it.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainTabActivity main = follow(welcome, MainTabActivity.class);
        idle(main);
        shot(main.getWindow().getDecorView(), "3-main-home");
        ((android.view.ViewGroup) main.findViewById(R.id.nav_bottom)).getChildAt(1).performClick();
        idle(main);
        Activity login = follow(main, com.alronor.android.lease.rider.ui.user.login.LoginActivity.class);
        idle(login);
        shot(login.getWindow().getDecorView(), "4-login");
    }

    private static void idle(Activity activity) {
        // Lets 1.5 s of wall time pass while waitFor keeps pumping the main looper and clock, so
        // posted layout and loading work can finish before a capture.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void shot(View view, String name) throws IOException {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out is drawn
        // into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(dir, name + ".png").getAbsolutePath());
    }
}
