package com.iBookStar;

import android.app.Activity;

import adstub.StubAds;

/** Stand-in for the iBookStar ad SDK's reward ad (the vendor's SDK is not part of this project). */
public class YmRewardAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onRewardVerify();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        listener.onAdShow();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify();
                listener.onAdClose();
            }
        });
    }
}
