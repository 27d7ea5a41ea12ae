package com.talderel.pdfbook;

import d.a.a.a.e_2;
import d.a.a.a.i;

public class GlobalActivity extends androidx.multidex.MultiDexApplication {

    /**
     * Number of pages in your publication
     */
    public static int pageCount = 82;


    /**
     * Runs once per process before any activity, so the analytics setup is ready for the onStart
     * and onStop calls made by the screens.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //Analytics
        e_2.y().a(this, AppSettings.analyticsUrl, AppSettings.appId,
                null, i.b_2.ADVERTISING_ID);
        e_2.y().c();
        e_2.y().a(true);
    }
}
