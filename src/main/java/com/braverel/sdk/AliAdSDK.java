/*
 * Wraps the NGASDK video-ad flow behind a lazily created singleton. initWhenAcitvityCreate must
 * run first: it stores the activity, reads the app and ad ids from SDKParams, starts the SDK and
 * builds the one video listener that every request reuses. showAd throttles calls, may replace the
 * ad id, records the caller's listener and asks the SDK to load. The listener then shows the ad as
 * soon as it is ready and reports finish or error back through that recorded listener.
 */
package com.braverel.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.braverel.sdk.platform.UxmwADListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里广告sdk接入
 */

public class AliAdSDK {

    private Activity context;

    private static AliAdSDK instance;

    NGAVideoListener ngaVideoListener;

    /**
     * Holds the controller of the ad that is ready or showing. It is set in onReadyAd and cleared
     * on close or error.
     */
    private NGAVideoController ngaVideoController;

    /**
     * Both ids start empty and are filled from SDKParams in initWhenAcitvityCreate. showAd can
     * later replace ADId, but aliadAppId stays as read.
     */
    String aliadAppId = "";
    String ADId = "";

    int orientation = 0;

    public static AliAdSDK getInstance() {
        if (instance == null) {
            instance = new AliAdSDK();
        }
        return instance;
    }

    public void initSDKWhenAppCreate(SDKParams params) {
        Log.e("AliAdLog","initSDKWhenAppCreate");
    }

    /**
     * 给各个sdk初始化使用，activity的oncreate调用
     *
     * @param activity
     * @param params
     */
    public void initWhenAcitvityCreate(final Activity activity, SDKParams params) {

        // Kept for showVideoAd, which builds each video request against this activity.
        this.context = activity;

        //开启窗口硬件加速
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        aliadAppId = params.getString("ALIAD_APP_ID");
        ADId = params.getString("ALIAD_AD_ID");

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> paramsInit = new HashMap<>();
        paramsInit.put("appId", aliadAppId);  //设置APPID,必要参数
        paramsInit.put("debugMode", false);  //是否开启调试模式
        // Success does nothing and failure is only logged. showAd does not check whether init
        // succeeded.
        ngasdk.init(activity, paramsInit, new NGASDK.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(Throwable throwable) {
                Log.e("AliAdLog", "广告初始化失败:" + throwable.getMessage());
            }
        });

        ngaVideoListener = new NGAVideoListener() {
            // Set when playback completes. onCloseAd reads and resets it, so a close after a full
            // view reports onAdFinish once and a close before completion reports nothing.
            boolean completAd = false;

            @Override
            public void onShowAd() {
            }

            @Override
            public void onCompletedAd() {
                completAd = true;
            }

            @Override
            public void onClickAd() {
            }

            @Override
            public void onCloseAd() {
                if (completAd) {
                    completAd = false;
                    if (nowuxmwADListener != null) {
                        nowuxmwADListener.onAdFinish();
                    }
                }
                ngaVideoController = null;
            }

            @Override
            public void onErrorAd(int errType, String s) {
                // An error passes the SDK's message to the current listener and leaves completAd
                // unchanged.
                ngaVideoController = null;
                if (nowuxmwADListener != null) {
                    nowuxmwADListener.onShowError(s);
                }
                Log.e("AliAdLog", "视频加载错误:" + s);
            }

            @Override
            public void onRequestAd() {
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                // The ready controller is shown at once, so a showAd call goes from load to
                // display with no separate show step.
                ngaVideoController = (NGAVideoController) t;
                ngaVideoController.showAd();
            }
        };

        UxmwSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onResume() {
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
        );
    }

    /**
     * 加载广告资源，此处不做处理
     *
     * @param ad_id
     */
    public void loadAd(String ad_id) {
    }

    /**
     * Static, so the one-second throttle spans all callers. It starts at zero, so the first call
     * always passes.
     */
    private static long lastClickTime = 0;

    /**
     * Listener of the latest accepted showAd. The shared video listener reports to whichever
     * listener is stored here when the ad closes or fails.
     */
    UxmwADListener nowuxmwADListener;

    public void showAd(String _ad_id, UxmwADListener uxmwADListener) {

        // A call less than one second after the last accepted call returns without loading and
        // without notifying the listener.
        if (!isFastClick()) {

            // An empty id or the literal 123456 leaves ADId unchanged. In that case the id from
            // SDKParams, or the last one accepted, is used.
            if (!TextUtils.isEmpty(_ad_id) && !_ad_id.equals("123456")) {
                ADId = _ad_id;
            }
            nowuxmwADListener = uxmwADListener;
            showVideoAd();
        }
    }

    private void showVideoAd() {
        // Each show builds new properties from the stored activity and ids. The load result
        // arrives through the listener's onReadyAd or onErrorAd.
        NGAVideoProperties ngavideoproperties = new NGAVideoProperties(context, aliadAppId, ADId);
        ngavideoproperties.setListener(ngaVideoListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(ngavideoproperties);
    }


    /**
     * 判断是否为快速点击
     *
     * @return boolean
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: last accepted at 5000 ms, a call at 5800 gives 800 < 1000, so it is rejected
        // and lastClickTime stays 5000. A call at 6000 passes and moves it to 6000.
        if ((curClickTime - lastClickTime) < 1000) {
            flag = true;
            Log.e("AliAdLog", "isFastClick---->");
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

}
