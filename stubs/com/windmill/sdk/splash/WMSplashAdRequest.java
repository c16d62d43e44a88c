package com.windmill.sdk.splash;

import java.util.Map;

/** Stand-in for the ToBid SDK's WMSplashAdRequest. */
public class WMSplashAdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
