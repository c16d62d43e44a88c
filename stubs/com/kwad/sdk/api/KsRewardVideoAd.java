/*
 * Showing plays no video; after StubAds.afterPlay it always reports end, reward, then dismiss.
 */
package com.kwad.sdk.api;

import adstub.StubAds;
import android.app.Activity;

/** Stand-in for the ks ad SDK's reward video ad (the vendor's SDK is not part of this project). */
public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onRewardVerify();

        void onPageDismiss();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
        l.onAdShow();
        l.onVideoPlayStart();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                l.onVideoPlayEnd();
                l.onRewardVerify();
                l.onPageDismiss();
            }
        });
    }
}
