/*
 * The constructor ignores the position id and timeout, and showing plays nothing: completion,
 * reward and close always follow StubAds.afterPlay.
 */
package com.octopus.group;

import android.app.Activity;
import android.content.Context;

import adstub.StubAds;

/** Stand-in for the Octopus ad SDK's rewarded video ad (the vendor's SDK is not part of this project). */
public class RewardedVideoAd {
    public interface RewardedVideoAdListener {
        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdFailedToLoad(int errorCode);

        void onRewardedVideoAdShown();

        void onRewardedVideoClick();

        void onRewardedVideoComplete();

        void onRewarded();

        void onRewardedVideoAdClosed();
    }

    private final RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String posId, RewardedVideoAdListener listener, long timeout) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (OctopusAd.loadError) {
                    listener.onRewardedVideoAdFailedToLoad(-1);
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        listener.onRewardedVideoAdShown();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoComplete();
                listener.onRewarded();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
