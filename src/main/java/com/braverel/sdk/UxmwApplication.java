/*
 * After super.onCreate, UxmwSDK loads the assets config and starts the ad SDK, before any activity
 * exists.
 */
package com.braverel.sdk;

import android.app.Application;

/**
 * The game app's base Application: loads the SDK settings when the app starts.
 */
public class UxmwApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		UxmwSDK.getInstance().onAppCreate(this);
	}
}
