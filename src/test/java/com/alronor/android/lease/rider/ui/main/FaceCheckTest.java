/*
 * Follows a rider without real-name verification from the Home scan button, through the verify
 * prompt and the face check dialog, to RpAuthResultActivity. showing(id) takes the latest showing
 * dialog and, for a non-zero id, requires that view inside it. find walks a view tree depth first
 * for the first TextView with the given text, so buttons are clicked by their label. Home setup
 * comes from HomeTabTest.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.user.rpauth.result.RpAuthResultActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The real-name gate on Home sends an unverified rider to the face check, whose server refuses. */
public class FaceCheckTest extends AppTestBase {

    private static View find(View view, String text) {
        // contentEquals compares against the view's CharSequence directly, so styled text matches
        // by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order and each fully before the next, so the first
                // match in layout order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog showing(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An id of 0 accepts any showing dialog.
        return dialog != null && dialog.isShowing() && (id == 0 || dialog.findViewById(id) != null) ? dialog : null;
    }

    @Test
    public void refusedFaceCheckEndsOnTheFailurePage() {
        // This phone is the stub rider without real-name verification.
        RiderLogin.login(server, "13800000002");
        MainTabActivity main = RiderLogin.startApp();
        HomeFragment home = HomeTabTest.home(main);
        HomeTabTest.chooseFirstCity(main, home);
        home.btnScan.performClick();
        // Waits until the latest dialog is the prompt carrying the verify-now label.
        waitFor(() -> showing(0) != null && find(showing(0).getWindow().getDecorView(), "立即认证") != null);
        find(showing(0).getWindow().getDecorView(), "立即认证").performClick();

        // The face check dialog is recognised by its iv_face view.
        waitFor(() -> showing(R.id.iv_face) != null);
        showing(R.id.iv_face).findViewById(R.id.iv_face).performClick();

        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            // The result screen may be started from the activity or from the application, so both
            // shadows are popped until its intent turns up; other intents popped on the way are
            // dropped.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && RpAuthResultActivity.class.getName().equals(next.getComponent().getClassName())) started.set(next);
            return started.get() != null;
        });
        // The refusal must arrive with action type 1; -1 would mean the extra was missing.
        assertEquals(1, started.get().getIntExtra("EXTRA_ACTION_TYPE", -1));
    }
}
