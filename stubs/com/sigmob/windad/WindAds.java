package com.sigmob.windad;

/** Stand-in for the Sigmob SDK's entry point. */
public class WindAds {
    /** Set only by tests: every Sigmob load then answers with an error. */
    public static boolean loadError;
    private static final WindAds ADS = new WindAds();
    /** The SDK's options; CJRewardVideo replaces them by reflection under this name. */
    private WindAdOptions c;

    public static WindAds sharedAds() {
        return ADS;
    }
}
