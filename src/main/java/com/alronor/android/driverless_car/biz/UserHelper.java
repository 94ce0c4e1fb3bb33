/*
 * Static helpers for the login session. saveLogin marks the user as logged in, reports the sign-in
 * to Umeng analytics and opens the main screen. Both dialog methods first clear the stored
 * session, then show a blocking prompt whose button callback handles logging in again.
 */
package com.alronor.android.driverless_car.biz;

import android.content.Context;

import app.biz.user.dialog.callback.LoginElsewhereCallback;
import app.biz.user.dialog.callback.ReLoginCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.core.util.ToastUtils;
import com.alronor.android.driverless_car.model.User;
import com.alronor.android.driverless_car.util.CommonUtils;
import com.alronor.android.driverless_car.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class UserHelper {

    public static void saveLogin(Context context, User user) {
        // A null argument falls back to the user stored by SPUtils.
        if (user == null) {
            user = SPUtils.getUser();
        }

        // If no user is found, only a toast is shown, and the logged-in flag and analytics stay
        // unchanged.
        if (user == null) {
            ToastUtils.show("用户信息为空");
            return;
        }
        SPUtils.setLoggedIn(true);
        // The user id is reported as a string under the "Official" provider label.
        MobclickAgent.onProfileSignIn("Official", String.valueOf(user.getId()));
        CommonUtils.startMainActivity(context);
    }

    public static void showExpiredDialog(Context context) {
        clearSession();

        // Because of cancelable(false) and noAutoDismiss, neither back, an outside touch nor the
        // button closes the dialog by itself; only the callback can.
        new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(null, "登录失效,请重新登录！", null)
                .positiveButton(null, "重新登录", new ReLoginCallback(context))
                .cancelable(false)
                .noAutoDismiss()
                .show();
    }

    public static void showKickedDialog(Context context) {
        clearSession();

        new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(null, "该账号已在其它手机登录，如非本人请立即登录。", null)
                .positiveButton(null, "立即登录", new LoginElsewhereCallback(context))
                .cancelable(false)
                .noAutoDismiss()
                .show();
    }

    /**
     * Removes the "token" and "user" preference keys, sets the logged-in flag to false and ends
     * the analytics profile.
     */
    public static void clearSession() {
        SharedPreferencesUtils.removeValue("token");
        SharedPreferencesUtils.removeValue("user");

        SPUtils.setLoggedIn(false);

        MobclickAgent.onProfileSignOff();
    }
}
