/*
 * Plays the game's side once: starts OrderServer on the configured port, builds an activity and
 * sets a listener that prints each callback. It then calls init, login, submitExtraData, pay,
 * showAd, logout, exit and onDestroy in that order.
 */
package com.evdario.jy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.OrderServer;
import com.braverel.sdk.PayParams;
import com.braverel.sdk.UserExtraData;
import com.braverel.sdk.UxmwSDK;
import com.braverel.sdk.platform.UxmwADListener;
import com.braverel.sdk.platform.UxmwSDKListener;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part once under Robolectric, which has created MyApplication from the
 * manifest, and prints what comes back. Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    static {
        // Sends every Robolectric log line to standard output, so the SDK's own logs interleave
        // with the game's prints.
        ShadowLog.stream = System.out;
    }

    @Test
    public void playTheGame() throws Exception {
        UxmwSDK sdk = UxmwSDK.getInstance();
        // The back end must be up before pay posts to UXMW_SERVER_URL; its port is taken from that
        // URL.
        HttpServer backEnd = OrderServer.start(new URL(sdk.getUxmwServerURL()).getPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            sdk.setSDKListener(new UxmwSDKListener() {
                @Override
                public void onResult(int code, String msg) {
                    System.out.println("game: result " + code + " " + msg);
                }

                @Override
                public void onLoginResult(String result) {
                    System.out.println("game: login " + result);
                }

                @Override
                public void onLogout() {
                    System.out.println("game: logged out");
                }
            });
            // The listener is set before init, so the init result is printed too.
            sdk.init(activity);
            sdk.getUser().login();

            // Only id, level and create time are set; name and server name stay null and the
            // server id stays 0.
            UserExtraData role = new UserExtraData();
            role.setRoleID("10001");
            role.setRoleLevel("12");
            role.setRoleCreateTime("1700000000");
            sdk.getUser().submitExtraData(role);

            PayParams order = new PayParams();
            // Millisecond time keeps order ids distinct between runs.
            order.setOrderID("order-" + System.currentTimeMillis());
            order.setPrice(6);
            sdk.getPay().pay(order);
            // Pay finishes asynchronously: wait up to 200 × 25 ms for a UC pay log line, idling
            // the main looper each round so queued work runs.
            for (int i = 0; i < 200 && ShadowLog.getLogsForTag("UCGameSdk").stream().noneMatch(l -> l.msg.startsWith("pay")); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // A blank id lets the ad plug-in use its configured position, as AliAdTest expects.
            sdk.getAd().showAd("", new UxmwADListener() {
                @Override
                public void onAdFinish() {
                    System.out.println("game: ad finished, reward the player");
                }

                @Override
                public void onShowError(String msg) {
                    System.out.println("game: ad error " + msg);
                }
            });
            sdk.getUser().logout();
            // The UC tests expect exit to finish the activity before calling back, so this prints
            // true.
            sdk.getUser().exit(() -> System.out.println("game: exit finished, activity finishing " + activity.isFinishing()));
            sdk.onDestroy();
        } finally {
            backEnd.stop(0);
        }
    }
}
