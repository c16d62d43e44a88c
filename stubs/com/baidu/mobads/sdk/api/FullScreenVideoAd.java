package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstub.StubAds;

/** Stand-in for the Baidu ad SDK's full-screen video ad (the vendor's SDK is not part of this project). */
public class FullScreenVideoAd {
    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdClose(float playScale);
    }

    final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (BDAdConfig.loadError) {
                    listener.onAdFailed("no ad");
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        listener.onAdShow();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.playCompletion();
                played();
                listener.onAdClose(1f);
            }
        });
    }

    /** Between the video's end and the close (the reward video rewards here). */
    void played() {
    }
}
