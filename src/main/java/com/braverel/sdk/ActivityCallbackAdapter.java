/*
 * Each hook has an empty body, so UxmwSDK can call all four on every registered adapter, and any
 * hook a subclass leaves alone does nothing.
 */
package com.braverel.sdk;

import android.content.Intent;

/**
 * Activity lifecycle calls that UxmwSDK hands on; a plug-in overrides those it needs.
 */
public class ActivityCallbackAdapter {

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
