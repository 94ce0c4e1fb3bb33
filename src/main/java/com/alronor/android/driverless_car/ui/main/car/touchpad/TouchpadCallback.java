package com.alronor.android.driverless_car.ui.main.car.touchpad;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.company.android.base.core.util.SharedPreferencesUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * "Yes" on the parking prompt: releases the emergency stop, so the next control frames carry it
 * cleared, and clears the stored "isEmergencyStop" flag while the fragment is attached.
 */
public class TouchpadCallback implements Function1<MaterialDialog, Unit> {
    public final TouchpadFragment fragment;

    public TouchpadCallback(TouchpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        GlobalVariables.getInstance().getWriter().emergencyStop(false);
        if (fragment.getActivity() != null) {
            SharedPreferencesUtils.putBoolean("isEmergencyStop", false);
        }
        return Unit.INSTANCE;
    }
}
