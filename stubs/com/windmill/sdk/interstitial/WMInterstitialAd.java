package com.windmill.sdk.interstitial;

import android.app.Activity;

import adstub.StubAds;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/** Stand-in for the ToBid SDK's interstitial (full-screen video) ad. */
public class WMInterstitialAd {
    private final AdInfo info = new AdInfo(9);
    private WMInterstitialAdListener listener;

    /**
     * Ignores both arguments; the SDK loads the request's placement, while this stub only checks
     * WindMillAd.loadError.
     */
    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            public void run() {
                if (WindMillAd.loadError) {
                    listener.onInterstitialAdLoadError(1, "no ad");
                } else {
                    listener.onInterstitialAdLoadSuccess(info);
                }
            }
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        listener.onInterstitialAdPlayStart(info);
        StubAds.afterPlay(new Runnable() {
            public void run() {
                listener.onInterstitialAdPlayEnd(info);
                listener.onInterstitialAdClosed(info);
            }
        });
    }
}
