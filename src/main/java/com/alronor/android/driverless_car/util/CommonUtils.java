package com.alronor.android.driverless_car.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alronor.android.driverless_car.ui.main.main.MainActivity;

public class CommonUtils {

    /**
     * Opens the car list; a caller outside an activity starts it in a new task.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
