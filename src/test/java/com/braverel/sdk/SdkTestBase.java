/*
 * Before each test it clears the UcGameSDK instance and the ad click time by reflection, builds a
 * Robolectric activity and sets a listener that appends each callback as text to heard. Only then
 * does it call UxmwSDK.init, so the result init reports is heard first. After each test it calls
 * UxmwSDK.onDestroy.
 */
package com.braverel.sdk;

import android.app.Activity;

import com.braverel.sdk.platform.UxmwSDKListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as it joins the SDK: a listener, then UxmwSDK.init(activity). Each test runs
 * as a fresh process, so the singletons that Robolectric carries across tests are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /** What the game's listener heard, in order. */
    protected final List<String> heard = new ArrayList<>();
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        setStatic(UcGameSDK.class, "instance", null);
        // Zero puts the last accepted ad call far in the past, so each test's first showAd is not
        // dropped as too soon.
        setStatic(AliAdSDK.class, "lastClickTime", 0L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UxmwSDK.getInstance().setSDKListener(new UxmwSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                heard.add(code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                heard.add("login " + result);
            }

            @Override
            public void onLogout() {
                heard.add("onLogout");
            }
        });
        UxmwSDK.getInstance().init(activity);
    }

    @After
    public void destroyGame() {
        UxmwSDK.getInstance().onDestroy();
    }

    /**
     * Writes a private static field by reflection; a renamed field throws NoSuchFieldException
     * here.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
