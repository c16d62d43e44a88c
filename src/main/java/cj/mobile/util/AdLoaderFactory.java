package cj.mobile.util;

import android.app.Activity;

import cj.mobile.core.AdRequester;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdLoaderFactory {
    /** A builder for a cache key that starts with prefix. */
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Reports the csj request, then gives the csj ad loader for context. */
    public static TTAdNative createAdNative(Activity activity, int adType, String platform, String requestId,
                                           String advertId, Activity context) {
        AdRequester.reportRequest(activity, adType, platform, requestId, advertId);
        return TTAdSdk.createAdNative(context);
    }
}
