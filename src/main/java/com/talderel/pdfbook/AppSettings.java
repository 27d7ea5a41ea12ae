package com.talderel.pdfbook;

import java.util.Random;

/**
 * Settings shared by the screens. Activity_Splash fills them from the JSON file at settingsUrl;
 * until then the defaults below hold, with every ad network off.
 */
public class AppSettings {

    /**
     * Declaration order must match the weights array in pickRandomWeight, since the pick indexes
     * values() by position.
     */
    public enum AdNetwork { ADMOB, APPBRAIN, CHARTBOOST, STARTAPP, ADCOLONY, VUNGLE }

    public static String settingsUrl = "http://localhost:8642/settings.json";
    public static String analyticsUrl = "http://localhost:8642/analytics";
    public static String appId = "pdfbook";

    /** The settings file's app_id. */
    public static String configAppId = "";
    public static String startAppId = "";
    public static String chartboostAppId = "";
    public static String chartboostSignature = "";
    public static String adColonyAppId = "";
    public static String adColonyZoneId = "";
    public static String vungleAppId = "";

    public static boolean admobEnabled = false;
    public static boolean appBrainEnabled = false;
    public static boolean chartboostEnabled = false;
    public static boolean adColonyEnabled = false;
    public static boolean startAppEnabled = false;
    public static boolean vungleEnabled = false;

    public static String admobAppId = "";
    public static String admobBannerUnitId = "";
    public static String admobInterstitialUnitId = "";
    public static String vunglePlacementId = "";

    public static AdNetwork adNetwork = AdNetwork.ADMOB;

    public static int admobWeight = 0;
    public static int appBrainWeight = 0;
    public static int chartboostWeight = 0;
    public static int startAppWeight = 0;
    public static int adColonyWeight = 0;
    public static int vungleWeight = 0;

    /** Least time between two interstitials. */
    public static int adIntervalSeconds = 60;
    /** When the last interstitial was shown, in milliseconds since the epoch. */
    public static long lastAdTime = 0;

    private static final Random random = new Random();

    /**
     * Picks one network into adNetwork, each with a chance in proportion to its weight. With all
     * weights 0 adNetwork stays as it is.
     */
    public static void pickRandomWeight() {
        // Same order as AdNetwork's constants: index i here selects values()[i].
        int[] weights = {admobWeight, appBrainWeight, chartboostWeight, startAppWeight,
                adColonyWeight, vungleWeight};
        int total = 0;
        // Negative weights count as 0, so such a network is never picked and cannot shrink the
        // total.
        for (int weight : weights) total += Math.max(weight, 0);
        if (total == 0) return;
        // Example: weights 1,0,3,0,0,0 give total 4. A pick of 0 lands on ADMOB; picks 1 to 3 land
        // on CHARTBOOST.
        int pick = random.nextInt(total);
        for (int i = 0; i < weights.length; i++) {
            pick -= Math.max(weights[i], 0);
            if (pick < 0) {
                adNetwork = AdNetwork.values()[i];
                return;
            }
        }
    }
}
