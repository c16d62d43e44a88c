package com.windmill.sdk.banner;

import java.util.Map;

/** Stand-in for the ToBid SDK's WMBannerAdRequest. */
public class WMBannerAdRequest {
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
