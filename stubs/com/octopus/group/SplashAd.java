package com.octopus.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.StubAds;

/** Stand-in for the Octopus ad SDK's splash ad (the vendor's SDK is not part of this project). */
public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }

    private final Context context;
    private final SplashAdListener listener;

    /** container may be null (the ad is then shown with show); timeout in ms is not needed here. */
    public SplashAd(Context context, ViewGroup container, String posId, SplashAdListener listener, long timeout) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (OctopusAd.loadError) {
                    listener.onAdFailedToLoad(-1);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        View view = StubAds.view(context, "Octopus", 0xFFFF6A00);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.removeAllViews();
        container.addView(view);
        listener.onAdShown();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
