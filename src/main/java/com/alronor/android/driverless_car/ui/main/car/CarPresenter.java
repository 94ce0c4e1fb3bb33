/*
 * Car view presenter that adds nothing beyond binding the base presenter to its view.
 */
package com.alronor.android.driverless_car.ui.main.car;

import com.alronor.android.driverless_car.base.mvp.AppBasePresenter;

public class CarPresenter extends AppBasePresenter<CarContract.View> implements CarContract.Presenter {

    public CarPresenter(CarContract.View view) {
        super(view);
    }
}
