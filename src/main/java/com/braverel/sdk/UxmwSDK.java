/*
 * Lazily created singleton the game talks to. onAppCreate must run first, from the Application,
 * because getUxmwServerURL and getChannleName dereference sdkParams and throw NullPointerException
 * before it. init(activity) then builds the user, pay and ad plug-ins, whose getters return null
 * until then. Plug-in results go to the single UxmwSDKListener through onResult, onLoginResult and
 * onLogout, and are dropped while no listener is set. Activity lifecycle calls fan out to every
 * registered ActivityCallbackAdapter in registration order.
 */
package com.braverel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.braverel.sdk.platform.UxmwSDKListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The SDK entry the game calls: settings, plug-ins, results and activity lifecycle.
 */
public class UxmwSDK {
	private static final String CONFIG_FILE = "developer_config.properties";
	private static UxmwSDK instance;

	private SDKParams sdkParams;
	private Activity context;
	private UxmwSDKListener listener;
	/**
	 * Adapters are never removed: onDestroy calls them but keeps them, and adding the same adapter
	 * twice makes it run twice per event.
	 */
	private List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();

	private UxmwUserAdapter user;
	private IPay pay;
	private IAd ad;

	private UxmwSDK() {

	}

	public static UxmwSDK getInstance() {
		if (instance == null) {
			instance = new UxmwSDK();
		}
		return instance;
	}

	/**
	 * Loads the settings from the assets file and hands them to the ad SDK. Called from
	 * UxmwApplication.onCreate.
	 */
	public void onAppCreate(Application application) {
		Properties properties = new Properties();
		// A missing or unreadable file is only logged, so sdkParams is always set, possibly empty,
		// and getString then gives null for every key.
		try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
			properties.load(in);
		} catch (Exception e) {
			Log.e("UxmwSDK", "cannot read " + CONFIG_FILE, e);
		}
		this.sdkParams = new SDKParams(properties);
		AliAdSDK.getInstance().initSDKWhenAppCreate(this.sdkParams);
	}

	/**
	 * Called from the game's activity: keeps it and creates the plug-ins with it.
	 */
	public void init(Activity activity) {
		// A second call replaces the activity and all three plug-ins with new ones; the lifecycle
		// test calls init again after onDestroy.
		this.context = activity;
		this.user = new UcGameUser(activity);
		this.pay = new UcGamePay(activity);
		this.ad = new AliAd(activity);
	}

	public Activity getContext() {
		return this.context;
	}

	public SDKParams getSDKParams() {
		return this.sdkParams;
	}

	public UxmwUserAdapter getUser() {
		return this.user;
	}

	public IPay getPay() {
		return this.pay;
	}

	public IAd getAd() {
		return this.ad;
	}

	public String getUxmwServerURL() {
		return this.sdkParams.getString("UXMW_SERVER_URL");
	}

	public String getChannleName() {
		return this.sdkParams.getString("UXMW_CHANNEL");
	}

	public void setSDKListener(UxmwSDKListener listener) {
		this.listener = listener;
	}

	public void onResult(int code, String msg) {
		if (this.listener != null) {
			this.listener.onResult(code, msg);
		}
	}

	public void onLoginResult(String result) {
		if (this.listener != null) {
			this.listener.onLoginResult(result);
		}
	}

	public void onLogout() {
		if (this.listener != null) {
			this.listener.onLogout();
		}
	}

	/**
	 * Despite the name, this adds rather than replaces, so each registration receives every
	 * lifecycle event.
	 */
	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallbacks.add(callback);
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : this.activityCallbacks) {
			callback.onResume();
		}
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : this.activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityCallbackAdapter callback : this.activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		for (ActivityCallbackAdapter callback : this.activityCallbacks) {
			callback.onRequestPermissionResult(requestCode, permissions, grantResults);
		}
	}
}
