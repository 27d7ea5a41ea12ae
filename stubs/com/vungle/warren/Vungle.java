package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Vungle (no registry here serves it): a load makes the placement playable and reports
 * it loaded; a play uses it up, counts it in played and reports its start and end.
 */
public class Vungle {
    public static int played;

    private static final Set<String> loaded = new HashSet<>();

    /** There is no SDK to start, so the stand-in is always ready. */
    public static boolean isInitialized() {
        return true;
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loaded.add(placementId);
        // Calls back at once; the SDK reports after fetching the ad.
        callback.onAdLoad(placementId);
    }

    public static void playAd(String placementId, Object config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new VungleException("not loaded: " + placementId));
            return;
        }
        played++;
        callback.a(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
