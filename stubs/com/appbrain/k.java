package com.appbrain;

import android.content.Context;

/**
 * Stand-in for AppBrain's interstitial: a preload makes it ready; a show uses it up, counts it in
 * shown and runs the done callback at once, as if the user closed it.
 */
public class k {
    public static int shown;

    private Runnable onDone;
    private boolean loaded;

    public static k b() {
        return new k();
    }

    public k a(b_2 adId) {
        return this;
    }

    public k a(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public void a(Context context) {
        loaded = true;
    }

    public boolean b(Context context) {
        if (!loaded) return false;
        loaded = false;
        shown++;
        if (onDone != null) onDone.run();
        return true;
    }
}
