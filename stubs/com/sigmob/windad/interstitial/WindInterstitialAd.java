/*
 * The placement id and show options are ignored; loads rest only on WindAds.loadError and fail
 * with code 1.
 */
package com.sigmob.windad.interstitial;

import adstub.StubAds;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

/** Stand-in for the Sigmob SDK's interstitial (full-screen video) ad; after destroy() it tells nothing more. */
public class WindInterstitialAd {
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(String placementId, WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (WindAds.loadError) {
                    listener.onInterstitialAdLoadError(1, "no ad");
                } else {
                    listener.onInterstitialAdLoadSuccess();
                }
            }
        });
    }

    public void show(HashMap<String, String> options) {
        listener.onInterstitialAdShow();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdPlayEnd();
                    listener.onInterstitialAdClosed();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
