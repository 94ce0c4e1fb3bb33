/*
 * Shows full-screen image guides in a non-cancelable dialog, held in one shared static field.
 * showGuide cancels any earlier guide before building the new one. showMyDevicesGuide shows its
 * guide only while a stored flag is still true, and clears the flag when the image is tapped, so
 * the guide appears until the first tap.
 */
package com.alronor.android.lease.rider.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.library.util.DialogUtils;
import com.alronor.android.lease.rider.R;

public class GuideUtil {
    private static final String KEY_ACT_MY_DEVICES = "guide_act_my_devices";

    /**
     * showGuide replaces this on every call, and the my-devices tap handler sets it back to null.
     */
    public static Dialog guideDialog;

    public static Dialog getGuideDialog() {
        return guideDialog;
    }

    public static void showGuide(Context context, int guideBg, View.OnClickListener onClickListener) {
        // Cancelling the previous dialog first keeps two guides from stacking.
        if (getGuideDialog() != null) {
            getGuideDialog().cancel();
            guideDialog = null;
        }
        guideDialog = new Dialog(context, R.style.Dialog_Default_NoDim);
        ImageView ivGuide = new ImageView(context);
        ivGuide.setBackgroundResource(guideBg);
        // The image fills the dialog, so the listener gets a tap anywhere on it. Because the
        // dialog can't be cancelled, the listener has to close it.
        ivGuide.setOnClickListener(onClickListener);
        getGuideDialog().setContentView(ivGuide, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getGuideDialog().setCancelable(false);
        DialogUtils.setupWindow(getGuideDialog());
        if (!getGuideDialog().isShowing()) {
            getGuideDialog().show();
        }
    }

    public static void initGuide(Context context) {

    }

    /**
     * 我的柜子-指引
     */
    public static void showMyDevicesGuide(Context context) {
        // The flag defaults to true, so the guide shows on first use. Once a tap stores false, it
        // is not shown again.
        if (SharedPreferencesUtils.getBoolean(KEY_ACT_MY_DEVICES, true)) {
            showGuide(context, R.drawable.app_guide_bg_my_devices, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGuideDialog().cancel();
                    guideDialog = null;
                    SharedPreferencesUtils.putBoolean(KEY_ACT_MY_DEVICES, false);
                }
            });
        }
    }
}
