package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's start-up call; there is no SDK to start. */
public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
