package com.bytedance.sdk.openadsdk;

import adstub.StubAds;
import android.app.Activity;

/** Stand-in for the CSJ ad SDK's full-screen video ad (the vendor's SDK is not part of this project). */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        l.onAdShow();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }
}
