package com.sigmob.windad.rewardVideo;

/** Stand-in for the Sigmob SDK's reward video listener. */
public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess();

    void onRewardAdLoadError(int code, String msg);

    void onRewardAdPlayStart();

    void onRewardAdPlayEnd();

    void onRewardAdRewarded();

    void onRewardAdClosed();
}
