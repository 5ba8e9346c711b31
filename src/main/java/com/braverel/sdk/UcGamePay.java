/*
 * Routes payment requests to the UcGameSDK singleton with the construction-time activity; every
 * method name reports as supported.
 */
package com.braverel.sdk;

import android.app.Activity;

public class UcGamePay implements IPay {

	private Activity context;
	
	public UcGamePay(Activity _context){
		this.context = _context;
	}
	/**
	 * 支付SDK
	 */
	@Override
	public void pay(PayParams data) {
		UcGameSDK.getInstance().pay(context, data);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	
}
