package com.alronor.android.lease.rider.ui.device.vehicle;

import com.company.android.base.core.mvp.BasePresenter;

/**
 * Presenter side of the single-vehicle page; it declares nothing beyond BasePresenter.
 */
public interface MyVehicleContract$Presenter extends BasePresenter {
}
