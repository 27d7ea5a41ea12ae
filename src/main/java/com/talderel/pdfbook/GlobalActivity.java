/*
 * Starts the app with Countly analytics initialised against the server URL and app id from
 * AppSettings, identifying devices by advertising id, with crash reporting and logging turned on.
 */
package com.talderel.pdfbook;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceId;

public class GlobalActivity extends androidx.multidex.MultiDexApplication {

    /**
     * Number of pages in your publication
     */
    public static int pageCount = 82;


    @Override
    public void onCreate() {
        super.onCreate();

        //Analytics
        Countly.sharedInstance().init(this, AppSettings.analyticsUrl, AppSettings.appId,
                null, DeviceId.Type.ADVERTISING_ID);
        // Crash reporting and logging are enabled after init, on the shared Countly instance that
        // the activities also use.
        Countly.sharedInstance().enableCrashReporting();
        Countly.sharedInstance().setLoggingEnabled(true);
    }
}
