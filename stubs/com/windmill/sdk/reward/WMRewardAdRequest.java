package com.windmill.sdk.reward;

import java.util.Map;

/** Stand-in for the ToBid SDK's WMRewardAdRequest. */
public class WMRewardAdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
