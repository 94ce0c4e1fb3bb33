/*
 * The vehicle screen's contract: the view shows unlock, lock and return confirmations, and the
 * presenter adds nothing to BasePresenter.
 */
package com.alronor.android.lease.rider.ui.device.vehicle;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;

public interface MyVehicleContract {

interface View extends BaseView {
    void showUnlockConfirm();

    void showLockConfirm();

    void showReturnConfirm();
}

interface Presenter extends BasePresenter {
}
}
