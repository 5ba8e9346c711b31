/*
 * Ad plug-in contract behind UxmwSDK.getAd; showAd reports its outcome through the given listener.
 */
package com.braverel.sdk;

import com.braverel.sdk.platform.UxmwADListener;

public interface IAd {

    boolean isSupportMethod(String methodName);

    void loadAd(String ad_id);

    void showAd(String ad_id, UxmwADListener uxmwADListener);
}
