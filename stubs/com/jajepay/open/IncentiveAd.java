package com.jajepay.open;

import android.app.Activity;

import adstub.StubAds;

/** Stand-in for the Jajepay ad SDK's incentive (reward) ad (the vendor's SDK is not part of this project). */
public class IncentiveAd {
    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdClose();
    }

    private InteractionListener listener;

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShow();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onAdClose();
            }
        });
    }
}
