package com.company.android.base.core;

import androidx.lifecycle.LifecycleObserver;

/**
 * Objects that follow an activity's or fragment's lifecycle through its Lifecycle.
 */
public interface ILifecycle extends LifecycleObserver {
}
