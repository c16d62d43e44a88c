package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's UnifiedInterstitialAD (the vendor's SDK is not part of this project). */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.loadError) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    /** Exposure and video start at once, then once played: video complete, close. */
    public void showFullScreenAD(Activity activity) {
        listener.onADExposure();
        listener.onVideoStart();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
    }
}
