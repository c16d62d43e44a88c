package com.windmill.sdk.interstitial;

import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's interstitial listener. */
public interface WMInterstitialAdListener {
    /**
     * Unlike the SDK's listener, no click callbacks here.
     */
    void onInterstitialAdLoadSuccess(AdInfo info);

    void onInterstitialAdLoadError(int code, String msg);

    void onInterstitialAdPlayStart(AdInfo info);

    void onInterstitialAdPlayEnd(AdInfo info);

    void onInterstitialAdClosed(AdInfo info);
}
