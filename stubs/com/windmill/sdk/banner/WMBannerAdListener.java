package com.windmill.sdk.banner;

import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's banner listener. */
public interface WMBannerAdListener {
    void onAdLoadSuccess(AdInfo info);

    void onAdLoadError(int code, String msg);

    void onAdShown(AdInfo info);
}
