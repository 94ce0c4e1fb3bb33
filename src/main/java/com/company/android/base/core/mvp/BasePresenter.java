/*
 * Presenter contract: unbind releases the presenter's hold on its view.
 */
package com.company.android.base.core.mvp;

public interface BasePresenter {

    void unbind();
}
