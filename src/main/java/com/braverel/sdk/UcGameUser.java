/*
 * Maps the UxmwUserAdapter calls onto the UcGameSDK singleton, passing the activity captured at
 * construction. Creating an instance starts SDK init with the shared UxmwSDK params.
 */
package com.braverel.sdk;

import android.app.Activity;

import com.braverel.sdk.platform.UxmwExitListener;
import com.braverel.sdk.utils.Arrays;

/**
 * UC的用户操作部分。
 */
public class UcGameUser extends UxmwUserAdapter {
	private Activity context;

	/**
	 * isSupportMethod returns true only for these four names; submitExtraData is forwarded but not
	 * listed.
	 */
	private String[] supportedMethods = new String[] { "login", "switchLogin",
			"logout", "exit" };

	public UcGameUser(Activity _context) {
		this.context = _context;
		UcGameSDK.getInstance().initSDK(UxmwSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		UcGameSDK.getInstance().login(this.context);
	}

	@Override
	public void switchLogin() {
		UcGameSDK.getInstance().switchLogin(this.context);
	}

	@Override
	public void logout() {
		UcGameSDK.getInstance().logout(this.context);
	}

	@Override
	public void exit(UxmwExitListener callback) {
		UcGameSDK.getInstance().exitSDK(this.context,callback);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		UcGameSDK.getInstance().submitExtraData(context, extraData);
	}
}
