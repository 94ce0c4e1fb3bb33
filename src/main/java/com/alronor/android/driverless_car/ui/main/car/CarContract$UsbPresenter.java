package com.alronor.android.driverless_car.ui.main.car;

import com.company.android.base.core.mvp.BasePresenter;

/**
 * initCarSession calls init before startUsbSession.
 */
public interface CarContract$UsbPresenter extends BasePresenter {

    void init();

    void startUsbSession();
}
