/*
 * Manages the rider's login session in shared preferences and navigates around it. login stores
 * the access token and user, sets the logged-in flag, signs the account in to Umeng analytics and
 * opens the main tab. clearSession removes the token and user, resets the flag and signs the
 * analytics profile off, and isLoggedIn reads the same two entries back. The two go-to methods
 * post an RxBus event and clear the session before navigating. The two dialog methods clear the
 * session as soon as they open and send the user to login from their button, with the static
 * dialogShowing flag keeping them from stacking.
 */
package com.alronor.android.lease.rider.util.biz;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户相关工具
 */
public class UserHelper {
    /**
     * Shared by the session-expired and kicked-out dialogs, so at most one of them is open at a
     * time. It is set before a dialog is built and cleared when that dialog closes, by its login
     * button or by Back.
     */
    public static boolean dialogShowing = false;

    /**
     * Returns the value just assigned, so a caller can set the flag and test it in one expression.
     */
    public static boolean setDialogShowing(boolean showing) {
        return UserHelper.dialogShowing = showing;
    }

    /**
     * 是否已经登录
     */
    public static boolean isLoggedIn() {
        // A stored token without a user, or a user without a token, both read as logged out; both
        // entries must be present.
        String accessToken = SharedPreferencesUtils.getString("token", "");
        User user = SPUtils.getUser();
        return !StringUtils.isEmpty(accessToken) && user != null;
    }

    /**
     * 返回到首页
     */
    public static void goToHomeScreen(Context context) {
        //发送退出登录事件
        RxBus.getDefault().post(20008, "");
        // The session is cleared before navigation, so the main tab opens with no token or user
        // stored.
        clearSession();
        CommonUtils.openMainTabWithoutScan(context);
    }

    /**
     * 去登录页面
     */
    public static void goToLoginScreen(Context context) {
        //发送退出登录事件
        RxBus.getDefault().post(20008, "");
        clearSession();
        CommonUtils.openLogin(context);
    }

    /**
     * 登录
     */
    public static void login(Context context, User user, String accessToken) {
        // A null user stops the login with a toast before anything is written, so no token is
        // saved without a matching user.
        if (user == null) {
            ToastUtils.show("用户信息为空");
            return;
        }
        //先保存token
        SharedPreferencesUtils.putString("token", accessToken);
        //再登录
        SPUtils.setUser(user);//获取完用户信息后再更新已登录状态的值
        SPUtils.setLogin(true);
        //友盟设置方法
        MobclickAgent.onProfileSignIn("Official", user.getId() == null ? "0" : user.getId());
        CommonUtils.openMainTabWithoutScan(context);
    }

    /**
     * 显示Session过期
     */
    public static void showSessionExpiredDialog(final Context context) {
        // Returns at once while this dialog or the kicked-out dialog is open, so repeated expiry
        // signals open one dialog and clear the session once.
        if (UserHelper.dialogShowing) {
            return;
        }
        UserHelper.dialogShowing = true;
        // The session is cleared when the dialog opens, not when its button is pressed, so closing
        // it with Back still leaves the user logged out.
        clearSession();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(R.string.tips), null);
        dialog.message(null, "登录失效,请重新登录！", null);
        // The button resets the flag, then goToLoginScreen posts the logout event and clears the
        // session again before opening login; the dialog is dismissed explicitly because
        // noAutoDismiss keeps it open otherwise.
        dialog.positiveButton(null, "重新登录", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog it) {
                UserHelper.setDialogShowing(false);
                UserHelper.goToLoginScreen(context);
                it.dismiss();
                return null;
            }
        });
        // Runs on every dismissal, including the button path, where the flag is simply reset a
        // second time.
        DialogCallbackExtKt.onDismiss(dialog, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog it) {
                UserHelper.setDialogShowing(false);
                return null;
            }
        });
        dialog.cancelOnTouchOutside(false);
        dialog.noAutoDismiss();
        dialog.show();
    }

    /**
     * 显示被踢出登录的dialog
     */
    public static void showKickedOutDialog(final Context context) {
        // Same flow as the session-expired dialog with a different message and button text;
        // because the flag is shared, whichever dialog opens first blocks the other.
        if (UserHelper.dialogShowing) {
            return;
        }
        UserHelper.dialogShowing = true;
        clearSession();
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(R.string.tips), null);
        dialog.message(null, "该账号已在其它手机登录，如非本人请立即登录。", null);
        dialog.positiveButton(null, "立即登录", new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog it) {
                UserHelper.setDialogShowing(false);
                UserHelper.goToLoginScreen(context);
                it.dismiss();
                return null;
            }
        });
        DialogCallbackExtKt.onDismiss(dialog, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog it) {
                UserHelper.setDialogShowing(false);
                return null;
            }
        });
        dialog.cancelOnTouchOutside(false);
        dialog.noAutoDismiss();
        dialog.show();
    }

    /**
     * 清除用户以及用户token
     */
    public static void clearSession() {
        // These are the two entries isLoggedIn checks, so it returns false afterwards.
        SharedPreferencesUtils.removeValue("token");
        SharedPreferencesUtils.removeValue("user");
        SPUtils.setLogin(false);//用户退出时一并将已登录状态更新
        // Ends the analytics profile started by onProfileSignIn in login.
        MobclickAgent.onProfileSignOff();
    }

}
