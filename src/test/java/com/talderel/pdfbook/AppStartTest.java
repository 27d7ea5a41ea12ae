/*
 * Drives Activity_Splash from launch to hand-off. With the local settings server up, the test
 * expects the splash to fetch, fill AppSettings, open IndexActivity and finish. With nothing
 * listening, it expects the same hand-off with the settings left as they were. parseConfig is also
 * fed JSON directly to pin down how each value is read. AppSettings fields are static, so each
 * test first sets the fields it later checks.
 */
package com.talderel.pdfbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.JsonReader;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the activity starts another one, as the splash's fetch ends. */
    static Intent nextActivity(Activity activity) throws InterruptedException {
        // Each round runs the queued main-looper work, then sleeps 10 ms so work outside that
        // looper can post its result. 500 rounds limit the wait to about five seconds before the
        // test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void startFetchesSettingsThenOpensIndex() throws Exception {
        // These values differ from the served file's, so the later asserts show that the fetch
        // changed them.
        AppSettings.admobEnabled = false;
        AppSettings.adIntervalSeconds = 60;
        HttpServer server = SettingsServer.start();
        try {
            Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
            Intent next = nextActivity(splash);
            assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails.
            server.stop(0);
        }
        assertTrue(AppSettings.admobEnabled);
        assertEquals(30, AppSettings.adIntervalSeconds);
        assertEquals("vungle-placement", AppSettings.vunglePlacementId);
    }

    @Test
    public void startWithServerDownOpensIndexWithSettingsHeld() throws Exception {
        String url = AppSettings.settingsUrl;
        // The test expects nothing to listen on port 1, so the fetch fails.
        AppSettings.settingsUrl = "http://localhost:1/settings.json";
        AppSettings.admobEnabled = false;
        try {
            Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
            assertEquals(IndexActivity.class.getName(), nextActivity(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            // Restored in finally so later tests fetch from the usual URL.
            AppSettings.settingsUrl = url;
        }
        assertFalse(AppSettings.admobEnabled);
    }

    @Test
    public void parseConfigRules() throws Exception {
        AppSettings.admobEnabled = false;
        AppSettings.appBrainEnabled = false;
        AppSettings.vungleEnabled = true;
        AppSettings.admobWeight = 5;
        AppSettings.adIntervalSeconds = 60;
        AppSettings.adNetwork = AppSettings.AdNetwork.ADMOB;
        // Key names and network names are expected to match ignoring case. 1 and "1" both enable a
        // network, while "yes" turns vungle off. Nested unknown values are skipped. "many" and 2.5
        // leave admob_weight and the interval as they were, while "7" is read as 7.
        String json = "{\"ENABLE_ADMOB\": 1, \"enable_appbrain\": \"1\", \"enable_vungle\": \"yes\","
                + " \"unknown\": {\"a\": [1, {\"b\": null}]}, \"admob_weight\": \"many\","
                + " \"vungle_weight\": \"7\", \"interstitial_interval\": 2.5,"
                + " \"start_ad_network\": \"startapp\", \"other\": true, \"vungle_ad_id\": \"v1\"}";
        new Activity_Splash().parseConfig(new JsonReader(new StringReader(json)));
        assertTrue(AppSettings.admobEnabled);
        assertTrue(AppSettings.appBrainEnabled);
        assertFalse(AppSettings.vungleEnabled);
        assertEquals(5, AppSettings.admobWeight);
        assertEquals(7, AppSettings.vungleWeight);
        assertEquals(60, AppSettings.adIntervalSeconds);
        assertEquals(AppSettings.AdNetwork.STARTAPP, AppSettings.adNetwork);
        assertEquals("v1", AppSettings.vunglePlacementId);

        // An unrecognised network name keeps the network that was picked before.
        new Activity_Splash().parseConfig(new JsonReader(new StringReader("{\"start_ad_network\": \"other\"}")));
        assertEquals(AppSettings.AdNetwork.STARTAPP, AppSettings.adNetwork);
    }
}
