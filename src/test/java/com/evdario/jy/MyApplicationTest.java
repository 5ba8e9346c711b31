/*
 * Checks what app start leaves behind. Robolectric builds MyApplication from the manifest, and its
 * start is expected to load the SDK settings, fill Constants from manifest meta-data, point
 * HLRes.conR at the application and create tzSpStore.
 */
package com.evdario.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.braverel.sdk.UxmwSDK;
import com.evdario.jy.utils.Constants;
import com.evdario.jy.utils.HLRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void appStartLoadsSettingsAndManifestChannelValues() {
        Object app = RuntimeEnvironment.getApplication();
        assertEquals(MyApplication.class, app.getClass());
        assertEquals("uc", UxmwSDK.getInstance().getChannleName());
        // The same 1000001 that UcChannelTest expects as gameId in UC's initSdk log.
        assertEquals("1000001", UxmwSDK.getInstance().getSDKParams().getString("UCGameID"));
        assertEquals("hldjysmbuc", Constants.GAME_CHANNEL);
        assertEquals("hldjuc", Constants.SERVER_CHANNEL);
        assertEquals("1.0.1", Constants.GAME_VERSION);
        assertFalse(Constants.Open_ADEvent);
        assertEquals("", Constants.RegistID);
        assertSame(app, HLRes.conR);
        assertNotNull(MyApplication.tzSpStore);
    }
}
