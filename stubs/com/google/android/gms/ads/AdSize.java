package com.google.android.gms.ads;

/** Stand-in for AdMob's ad sizes: m is the banner. */
public class AdSize {
    public static final AdSize m = new AdSize();
}
