package com.windmill.sdk.reward;

import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's reward video listener. */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(AdInfo info);

    void onVideoAdLoadError(int code, String msg);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoRewarded(AdInfo info);

    void onVideoAdClosed(AdInfo info);
}
