/*
 * Ad outcome callbacks: onAdFinish after a full play, and onShowError with a reason.
 */
package com.braverel.sdk.platform;

public interface UxmwADListener {

    void onAdFinish();

    void onShowError(String msg);
}
