/*
 * Base user plug-in whose calls all do nothing and whose isSupportMethod rejects every name, so a
 * channel subclass opts in method by method.
 */
package com.braverel.sdk;

import com.braverel.sdk.platform.UxmwExitListener;

/**
 * The base of the user plug-in; a channel overrides what it supports.
 */
public abstract class UxmwUserAdapter {

	public void login() {
	}

	public void switchLogin() {
	}

	public void logout() {
	}

	public void exit(UxmwExitListener callback) {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void submitExtraData(UserExtraData extraData) {
	}
}
