/*
 * Application start-up that, after the base class setup, starts crash reporting and overwrites the
 * channel, server channel, version and ad-event switch in Constants with metadata values read
 * through HLMetaUtils. It then prepares the shared HLRes and HLSpStore helpers.
 */
package com.evdario.jy;

import com.evdario.jy.utils.Constants;
import com.evdario.jy.utils.HLMetaUtils;
import com.evdario.jy.utils.HLRes;
import com.evdario.jy.utils.HLSpStore;
import com.tencent.bugly.crashreport.CrashReport;
import com.braverel.sdk.UxmwApplication;

public class MyApplication extends UxmwApplication {

	public static HLSpStore tzSpStore;

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReport.initCrashReport(getApplicationContext());

		//---------------设置渠道参数------------
		HLMetaUtils.getInstance().initContext(getApplicationContext());
		// initContext must run before these reads.
		Constants.GAME_CHANNEL = HLMetaUtils.getInstance().getMetaString("GAME_CHANNEL");
		Constants.SERVER_CHANNEL = HLMetaUtils.getInstance().getMetaString("SERVER_CHANNEL");
		Constants.GAME_VERSION = HLMetaUtils.getInstance().getMetaString("GAME_VERSION");
		Constants.Open_ADEvent = HLMetaUtils.getInstance().getMetaBoolean("Open_ADEvent");

		HLRes.conR = this;
		tzSpStore = new HLSpStore(this);
		Constants.RegistID = "";
	}
}
