/*
 * Adapts the IAd interface onto the AliAdSDK singleton. The constructor runs the activity-time
 * setup with the shared SDK params, and both ad calls are forwarded unchanged.
 */
package com.braverel.sdk;

import android.app.Activity;
import android.util.Log;

import com.braverel.sdk.platform.UxmwADListener;
import com.braverel.sdk.utils.Arrays;

/**
 * 阿里广告sdk接入
 */

public class AliAd implements IAd {

    /**
     * Only these two names make isSupportMethod return true.
     */
    private String[] supportedMethods = {"loadAd","showAd"};

    private Activity context;

    public AliAd(Activity _context){
        this.context = _context;
        AliAdSDK.getInstance().initWhenAcitvityCreate(_context, UxmwSDK.getInstance().getSDKParams());
        Log.e("AliAdLog","initWhenAcitvityCreate");
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods, methodName);
    }

    @Override
    public void loadAd(String ad_id) {
        AliAdSDK.getInstance().loadAd(ad_id);
    }

    @Override
    public void showAd(String ad_id,UxmwADListener uxmwADListener) {
        AliAdSDK.getInstance().showAd(ad_id,uxmwADListener);
    }
}
