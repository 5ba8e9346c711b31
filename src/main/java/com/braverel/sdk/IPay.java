/*
 * Payment plug-in contract behind UxmwSDK.getPay; pay is void and takes the game's order.
 */
package com.braverel.sdk;

public interface IPay {

	void pay(PayParams data);

	boolean isSupportMethod(String methodName);
}
