package app.biz.user.dialog.callback;

import android.content.Context;

/**
 * "Log in now" on the logged-in-elsewhere dialog: the same way back to the login screen.
 */
public class LoginElsewhereCallback extends ReLoginCallback {

    public LoginElsewhereCallback(Context context) {
        super(context);
    }
}
