/*
 * Opens the main tab and login screens through ARouter paths, and offers an in-app switch between
 * four server environments. All the main-tab helpers end in openMainTabAt. That method passes a
 * scan flag and a tab value as extras, then asks ActivityStacks to finish every activity except
 * MainTabActivity.
 */
package com.alronor.android.lease.rider.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.common.ActivityStacks;
import com.company.android.base.core.util.AndroidUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;

public class CommonUtils {
    public static void openMainTab(Context context) {
        // Uses tab value 1001 with scanning off.
        openMainTabWithScan(context, false);
    }

    public static void openLogin(Context context) {
        ARouter.getInstance().build("/ui/user/login").navigation(context);
    }

    public static void openMainTabWithoutScan(Context context) {
        // Unlike openMainTab, this passes tab value -1 instead of 1001.
        openMainTabDefault(context, false);
    }

    public static void showServerSwitchDialog(Context context) {
        final String[] items = new String[]{
                "开发环境",
                "测试环境",
                "预发布环境",
                "正式环境"
        };
        // keys match the labels in items position by position, so both arrays must keep the same
        // order and length.
        final String[] keys = new String[]{
                "dev",
                "test",
                "preview",
                "prod"
        };
        // Preselects the environment whose URL in leaseUrls equals the current base URL. If none
        // matches, the first entry stays checked.
        int checkedItem = 0;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (AppConsts.leaseBaseUrl.equals(AppConsts.leaseUrls.get(key))) {
                checkedItem = i;
                break;
            }
        }
        // A one-element array lets the lambda record the choice. It holds the preselected index
        // until the user picks another.
        final int[] which = new int[]{checkedItem};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("切换服务器后，会自动重启应用(仅供内测)");
        builder.setSingleChoiceItems(items, checkedItem, (dialog, checkedId) -> {
            which[0] = checkedId;
        });
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            // The change applies only on OK: the chosen key becomes the environment, then the
            // session is cleared and the app restarts. Cancel leaves everything as it was.
            AppConsts.setEnvironment(keys[which[0]]);
            UserHelper.clearSession();
            AndroidUtils.restartApp(context);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public static void openMainTabWithScan(Context context, boolean isOpenScan) {
        openMainTabAt(context, isOpenScan, 1001);
    }

    public static void openMainTabAt(Context context, boolean isOpenScan, int mainTab) {
        ARouter.getInstance().build("/ui/main/tab")
                .withBoolean("extra_is_open_scan", isOpenScan)
                .withInt("extra_main_tab", mainTab)
                .navigation(context);
        // This runs after the navigation call, and MainTabActivity is excluded, so the target
        // screen is kept.
        ActivityStacks.finishExcept(MainTabActivity.class);
    }

    public static void openMainTabDefault(Context context, boolean isOpenScan) {
        openMainTabAt(context, isOpenScan, -1);
    }
}
