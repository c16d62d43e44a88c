/*
 * The placement id is ignored; destroy clears the listener, so load or close callbacks still
 * pending afterwards are dropped.
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import adstub.StubAds;
import com.sigmob.windad.WindAds;

/** Stand-in for the Sigmob SDK's splash ad: a coloured block that closes after StubAds.PLAY_MILLIS. */
public class WindSplashAD {
    private WindSplashADListener listener;

    public WindSplashAD(String placementId, WindSplashADListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (WindAds.loadError) {
                    listener.onSplashAdLoadFail(1, "no ad");
                } else {
                    listener.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        container.removeAllViews();
        container.addView(StubAds.view(container.getContext(), "sigmob", 0xFF00897B));
        listener.onSplashAdShow();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onSplashAdClose();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
