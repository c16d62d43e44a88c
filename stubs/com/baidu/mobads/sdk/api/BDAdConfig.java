package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu ad SDK's setup (the vendor's SDK is not part of this project). */
public class BDAdConfig {
    /** Set by tests: every Baidu load answers with an error. */
    public static boolean loadError;

    /** The stand-in needs no setup. */
    public static void init(Context context, String appId) {
    }
}
