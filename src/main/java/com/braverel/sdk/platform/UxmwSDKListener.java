/*
 * Set through UxmwSDK.setSDKListener; UxmwSDK forwards each call only while a listener is set.
 */
package com.braverel.sdk.platform;

/**
 * The game's listener for the SDK's results.
 */
public interface UxmwSDKListener {

	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onLogout();
}
