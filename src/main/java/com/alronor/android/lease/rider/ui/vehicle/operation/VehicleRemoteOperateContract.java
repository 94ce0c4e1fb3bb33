/*
 * The presenter takes a vehicle id and device name and offers unlock and lock, while the view
 * shows loading and outcomes.
 */
package com.alronor.android.lease.rider.ui.vehicle.operation;

import com.company.android.base.core.mvp.BasePresenter;
import com.company.android.base.core.mvp.BaseView;

public interface VehicleRemoteOperateContract {

interface View extends BaseView
{
    void showLoading(String loadingTip);

    /**
     * Each result carries its EVehicleCmdType, so the view can tell which command it answers.
     */
    void showCommandResult(String msg, VehicleRemoteOperatePresenter.EVehicleCmdType type);

    void showCommandStatus(String msg, VehicleRemoteOperatePresenter.EVehicleCmdType type, boolean unknownStatus);

    void hideLoading();
}

interface Presenter extends BasePresenter
{
    void setVehicle(String vehicleId, String deviceName);

    void unlock();

    void lock();
}
}
