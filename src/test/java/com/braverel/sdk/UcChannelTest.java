/*
 * Exercises the UC channel plug-ins through UxmwSDK: init, login, switch and logout, exit, role
 * data, pay and lifecycle. It checks what SdkTestBase's listener heard, the UCGameSdk log lines
 * and the config_Dialog preferences, and fires UC events itself with
 * UCGameSdk.defaultSdk().deliver. The pay test runs OrderServer on the port of UXMW_SERVER_URL.
 */
package com.braverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import backend.OrderServer;
import cn.uc.gamesdk.UCGameSdk;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UcChannelTest extends SdkTestBase {

    private SharedPreferences dialogConfig() {
        return activity.getSharedPreferences("config_Dialog", 0);
    }

    /**
     * Expects the last heard line to be "login " plus JSON; substring(6) drops that prefix, and
     * the sid field is returned.
     */
    private String login() throws Exception {
        UxmwSDK.getInstance().getUser().login();
        String result = heard.get(heard.size() - 1);
        assertTrue(result, result.startsWith("login "));
        return new JSONObject(result.substring(6)).getString("sid");
    }

    /**
     * With no active NetworkInfo, SDKTools.isNetworkAvailable answers false.
     */
    private void dropNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static List<String> ucLogs(String prefix) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            if (item.msg.startsWith(prefix)) {
                logs.add(item.msg);
            }
        }
        return logs;
    }

    @Test
    public void initReportsSuccessAndSetsDialogFlag() {
        assertEquals(Arrays.asList("1 INIT_SUCCESS"), heard);
        assertTrue(dialogConfig().getBoolean("HAS_DIALOG", false));
        // 1000001 is the UCGameID setting that MyApplicationTest reads, and the orientation
        // reaches UC as LANDSCAPE.
        assertTrue(ucLogs("initSdk").get(0).contains("gameId=1000001, orientation=LANDSCAPE"));
    }

    @Test
    public void loginGivesSidAndFailuresGiveTheirResults() throws Exception {
        assertTrue(login().startsWith("sid-"));
        // deliver fires a UC event by number; event 5 reaches the game as onResult(5, msg).
        UCGameSdk.defaultSdk().deliver(5, "user cancelled");
        assertEquals("5 user cancelled", heard.get(heard.size() - 1));
        // After an init failure, the next login is expected to init again first, so INIT_SUCCESS
        // lands just before the new login line.
        UCGameSdk.defaultSdk().deliver(2, "init failed");
        assertTrue(login().startsWith("sid-"));
        assertEquals("1 INIT_SUCCESS", heard.get(heard.size() - 2));
        dropNetwork();
        // With no network, the login is refused with code 0.
        UxmwSDK.getInstance().getUser().login();
        assertEquals("0 The network now is unavailable", heard.get(heard.size() - 1));
    }

    @Test
    public void switchLoginLogsOutThenLogsIn() throws Exception {
        UxmwSDK.getInstance().getUser().switchLogin();
        // subList(1, 3) skips the INIT_SUCCESS at index 0: logout's code 8 comes before onLogout,
        // and the new login follows at index 3.
        assertEquals(Arrays.asList("8 logout success", "onLogout"), heard.subList(1, 3));
        assertTrue(heard.get(3).startsWith("login {\"sid\":\"sid-"));
    }

    @Test
    public void logoutReportsSuccessThenLogoutAndFailure() {
        UxmwSDK.getInstance().getUser().logout();
        // Event 14 is expected to reach the game as code 9 with the message shown, after logout's
        // code 8 and onLogout.
        UCGameSdk.defaultSdk().deliver(14);
        assertEquals(Arrays.asList("1 INIT_SUCCESS", "8 logout success", "onLogout", "9 登出失败"), heard);
    }

    @Test
    public void exitClearsDialogConfigAndFinishesBeforeTheListener() {
        final List<String> seen = new ArrayList<>();
        // The listener records, at the moment it runs, whether the activity is finishing and
        // whether config_Dialog is empty; "true true" means both happened before the callback.
        UxmwSDK.getInstance().getUser().exit(() ->
                seen.add(activity.isFinishing() + " " + dialogConfig().getAll().isEmpty()));
        assertEquals(Arrays.asList("true true"), seen);
    }

    @Test
    public void roleDataReachesUcWithNumbersAndNullIsIgnored() {
        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setRoleCreateTime("1700000000");
        role.setServerID(3);
        role.setServerName("s3");
        UxmwSDK.getInstance().getUser().submitExtraData(role);
        // A null role is ignored, so one submitRoleData line is expected, with serverID as zoneId
        // and serverName as zoneName.
        UxmwSDK.getInstance().getUser().submitExtraData(null);
        assertEquals(Arrays.asList("submitRoleData {roleCTime=1700000000, roleId=r1, roleName=hero, zoneId=3, roleLevel=12, zoneName=s3}"),
                ucLogs("submitRoleData"));
    }

    @Test
    public void payPostsTheOrderAndHandsTheBackEndAnswerToUc() throws Exception {
        // The back end listens on the port from UXMW_SERVER_URL, so the pay plug-in's post reaches
        // it.
        HttpServer server = OrderServer.start(new URL(UxmwSDK.getInstance().getUxmwServerURL()).getPort());
        try {
            String sid = login();
            PayParams order = new PayParams();
            order.setOrderID("order-7");
            order.setPrice(6);
            UxmwSDK.getInstance().getPay().pay(order);
            // Pay finishes asynchronously: this loop waits up to 200 × 25 ms, about 5 s, idling
            // the main looper each round so queued work can run.
            for (int i = 0; i < 200 && ucLogs("pay").isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // These are the fields the plug-in is expected to post, so OrderServer.sign here gives
            // the same sign the back end answered.
            Map<String, String> sent = new HashMap<>();
            sent.put("rsdk", "uc");
            sent.put("sid", sid);
            sent.put("gameId", "1000001");
            sent.put("serial", "order-7");
            sent.put("callbackInfo", "XMW");
            String pay = ucLogs("pay").get(0);
            // accountId and sign must match what OrderServer derives from the same sid and fields;
            // notifyUrl is only checked to begin with http.
            for (String part : new String[] {"amount=6", "cpOrderId=order-7", "accountId=" + OrderServer.accountId(sid),
                    "sign=" + OrderServer.sign(sent), "signType=MD5", "callbackInfo=XMW", "notifyUrl=http"}) {
                assertTrue(pay, pay.contains(part));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void payNeedsInitAndNetworkAndIgnoresNull() {
        // Event 2 is heard as 2 INIT_FAIL whatever its message. Pay then refuses with code 2
        // rather than initing again as login does. Event 1 restores init; with no network pay
        // gives code 0, and pay(null) adds nothing.
        UCGameSdk.defaultSdk().deliver(2, "init failed");
        UxmwSDK.getInstance().getPay().pay(new PayParams());
        UCGameSdk.defaultSdk().deliver(1);
        dropNetwork();
        UxmwSDK.getInstance().getPay().pay(new PayParams());
        UxmwSDK.getInstance().getPay().pay(null);
        assertEquals(Arrays.asList("1 INIT_SUCCESS", "2 INIT_FAIL", "2 The sdk is not inited.", "1 INIT_SUCCESS",
                "0 The network now is unavailable"), heard);
    }

    @Test
    public void pluginsReportWhatTheySupport() {
        UxmwUserAdapter user = UxmwSDK.getInstance().getUser();
        IAd ad = UxmwSDK.getInstance().getAd();
        // The user plug-in says yes to login, switchLogin, logout and exit but no to
        // submitExtraData. Pay says yes to any name, and the ad plug-in says yes to loadAd and
        // showAd but not to pay.
        assertTrue(user.isSupportMethod("login") && user.isSupportMethod("switchLogin") && user.isSupportMethod("logout")
                && user.isSupportMethod("exit") && UxmwSDK.getInstance().getPay().isSupportMethod("anything")
                && ad.isSupportMethod("loadAd") && ad.isSupportMethod("showAd"));
        assertFalse(user.isSupportMethod("submitExtraData") || ad.isSupportMethod("pay"));
    }

    @Test
    public void lifecycleReachesEveryCallbackAndDestroyUnregistersUc() throws Exception {
        final List<String> calls = new ArrayList<>();
        UxmwSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result");
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("permission");
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }
        });
        UxmwSDK.getInstance().onResume();
        UxmwSDK.getInstance().onActivityResult(3, 0, null);
        UxmwSDK.getInstance().onRequestPermissionResult(4, new String[0], new int[0]);
        UxmwSDK.getInstance().onDestroy();
        assertEquals(Arrays.asList("resume", "result", "permission", "destroy"), calls);
        // After onDestroy, event 13 is expected to reach no listener, so heard still holds only
        // the first INIT_SUCCESS.
        UCGameSdk.defaultSdk().deliver(13);
        assertEquals(Arrays.asList("1 INIT_SUCCESS"), heard);
        // A fresh init reports INIT_SUCCESS again, which sits at index 1 ahead of the login line.
        UxmwSDK.getInstance().init(activity);
        login();
        assertEquals("1 INIT_SUCCESS", heard.get(1));
    }
}
