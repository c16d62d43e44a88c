package com.windmill.sdk;

import android.content.Context;

/** Stand-in for the ToBid (WindMill) SDK's entry point. */
public class WindMillAd {
    /** Set only by tests: every WindMill load then answers with an error. */
    public static boolean loadError;

    public static void startWithAppId(Context context, String appId) {
    }
}
