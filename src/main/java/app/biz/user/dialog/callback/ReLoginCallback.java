/*
 * Handles the dialog's positive button as a Kotlin lambda: it dismisses the dialog, then starts
 * the login screen from the stored context.
 */
package app.biz.user.dialog.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.driverless_car.ui.user.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * "Log in again" on the session-expired dialog: closes the dialog and opens the driverless login.
 */
public class ReLoginCallback implements Function1<MaterialDialog, Unit> {
    public final Context context;

    public ReLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android throws when startActivity runs.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
