package com.alronor.android.lease.rider.ui.vehicle.operation;

import com.company.android.base.core.mvp.BasePresenter;

public interface VehicleRemoteOperateContract$Presenter extends BasePresenter
{
    /**
     * Lock and unlock act on the vehicle last set here.
     */
    void setVehicle(String vehicleId, String deviceName);

    void unlock();

    void lock();
}
