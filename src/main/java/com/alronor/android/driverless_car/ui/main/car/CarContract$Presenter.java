package com.alronor.android.driverless_car.ui.main.car;

import com.company.android.base.core.mvp.BasePresenter;

/**
 * This contract declares no methods; the activity holds a CarPresenter under this type.
 */
public interface CarContract$Presenter extends BasePresenter {

}
