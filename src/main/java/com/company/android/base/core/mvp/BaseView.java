/*
 * Marker interface for MVP views; it declares no methods.
 */
package com.company.android.base.core.mvp;

public interface BaseView {
}
