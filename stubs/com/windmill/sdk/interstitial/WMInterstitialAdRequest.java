package com.windmill.sdk.interstitial;

import java.util.Map;

/** Stand-in for the ToBid SDK's WMInterstitialAdRequest. */
public class WMInterstitialAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
