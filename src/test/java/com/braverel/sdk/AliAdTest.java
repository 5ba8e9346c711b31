/*
 * Drives the ad plug-in through UxmwSDK after SdkTestBase's init, recording listener events and
 * reading NGASDK log lines to see which positions were loaded.
 */
package com.braverel.sdk;

import static org.junit.Assert.assertEquals;

import com.braverel.sdk.platform.UxmwADListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AliAdTest extends SdkTestBase {
    private final List<String> adEvents = new ArrayList<>();

    private final UxmwADListener listener = new UxmwADListener() {
        @Override
        public void onAdFinish() {
            adEvents.add("finish");
        }

        @Override
        public void onShowError(String msg) {
            adEvents.add("error " + msg);
        }
    };

    /** The ad positions that the ad SDK was asked to load, in order. */
    private static List<String> loaded() {
        List<String> positions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NGASDK")) {
            // Each NGASDK line is taken to start with "loadAd ", so the rest of the line is the
            // position.
            positions.add(item.msg.substring("loadAd ".length()));
        }
        return positions;
    }

    @Test
    public void showAdPlaysToTheEndAndGivesFinish() {
        UxmwSDK.getInstance().getAd().showAd("", listener);
        assertEquals(Arrays.asList("finish"), adEvents);
        assertEquals(Arrays.asList("aliad_reward_1"), loaded());
    }

    @Test
    public void callsWithinASecondAreDroppedAndPlaceholderIdsKeepTheSetting() throws Exception {
        IAd ad = UxmwSDK.getInstance().getAd();
        ad.showAd("slot_2", listener);
        Thread.sleep(600);
        ad.showAd("slot_3", listener);
        Thread.sleep(500);
        // This call comes 1100 ms after the accepted slot_2 call but only 500 ms after the dropped
        // one, so loading it shows the one-second window counts from accepted calls. It loads
        // slot_2, the earlier position, not 123456.
        ad.showAd("123456", listener);
        assertEquals(Arrays.asList("slot_2", "slot_2"), loaded());
        assertEquals(Arrays.asList("finish", "finish"), adEvents);
    }

    @Test
    public void anAdErrorGivesShowError() {
        // An empty ADId on the ad SDK singleton leaves the plug-in nothing to load.
        AliAdSDK.getInstance().ADId = "";
        UxmwSDK.getInstance().getAd().showAd("", listener);
        assertEquals(Arrays.asList("error no ad position"), adEvents);
    }
}
