package com.kwad.sdk.api;

import adstub.StubAds;
import android.app.Activity;

/** Stand-in for the ks ad SDK's full-screen video ad (the vendor's SDK is not part of this project). */
public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onPageDismiss();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        l.onAdShow();
        l.onVideoPlayStart();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                l.onVideoPlayEnd();
                l.onPageDismiss();
            }
        });
    }
}
