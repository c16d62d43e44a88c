package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou (ks) ad SDK's entry point (the vendor's SDK is not part of this project). */
public class KsAdSDK {
    /** Set only by tests: every ks load then answers with an error. */
    public static boolean loadError;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, String appId) {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
