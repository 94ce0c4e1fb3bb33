/*
 * Checked exception for a missing network connection. BaseSubscriber passes one to onError when a
 * subscription starts while offline, with a localized message.
 */
package com.company.android.base.network.exception;

public class UnavailableNetworkException extends Exception {

    public UnavailableNetworkException() {
        super();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public UnavailableNetworkException(String message) {
        super(message);
    }

    public UnavailableNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnavailableNetworkException(Throwable cause) {
        super(cause);
    }
}
