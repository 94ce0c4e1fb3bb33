package com.alronor.android.lease.rider.ui.device.vehicle;

import com.company.android.base.core.mvp.BaseView;

/**
 * Callbacks the floating menu uses to ask for the return, lock and unlock confirmations.
 */
public interface MyVehicleContract$View extends BaseView {
    void showUnlockConfirm();

    void showLockConfirm();

    void showReturnConfirm();
}
