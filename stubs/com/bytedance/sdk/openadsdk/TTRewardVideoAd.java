package com.bytedance.sdk.openadsdk;

import adstub.StubAds;
import android.app.Activity;

/** Stand-in for the CSJ ad SDK's reward video ad (the vendor's SDK is not part of this project). */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        l.onAdShow();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                l.onVideoComplete();
                l.onRewardVerify(true);
                l.onAdClose();
            }
        });
    }
}
