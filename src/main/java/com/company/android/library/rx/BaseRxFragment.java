/*
 * Ties RxJava subscriptions to the fragment's life: subclasses register each Disposable through
 * addDisposable, and onDestroy disposes all of them before the base fragment is torn down.
 */
package com.company.android.library.rx;

import com.company.android.base.core.BaseFragment;
import com.company.android.base.core.mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseRxFragment<P extends BasePresenter> extends BaseFragment<P> {
  public CompositeDisposable disposables;

  public BaseRxFragment() {
    disposables = new CompositeDisposable();
  }

  /**
   * After onDestroy this builds a fresh container that nothing here clears again.
   */
  public void addDisposable(Disposable disposable) {
    if (null == disposables) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  public void onDestroy() {
    clearDisposables();
    disposables = null;
    super.onDestroy();
  }

  /**
   * clear() disposes every held subscription and leaves the container reusable.
   */
  public void clearDisposables() {
    if (null != disposables) {
      disposables.clear();
    }
  }
}
