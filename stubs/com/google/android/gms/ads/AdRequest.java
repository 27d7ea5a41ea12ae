package com.google.android.gms.ads;

/** Stand-in for AdMob's ad request (no registry here serves AdMob). */
public class AdRequest {

    public static class Builder {
        /** Adds a test device; the stand-in serves no real ads to any device. */
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
