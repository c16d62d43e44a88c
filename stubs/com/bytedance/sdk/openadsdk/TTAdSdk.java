package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ ad SDK's entry point (the vendor's SDK is not part of this project). */
public class TTAdSdk {
    /** Set only by tests: every csj load then answers with an error. */
    public static boolean loadError;

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
