package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener: a() is told when a shown ad was closed. */
public abstract class AdListener {
    public void a() {
    }
}
