/*
 * Wraps a full-screen video as an interstitial. loadAd gives the video a listener that forwards
 * load, show, click, close and error to the interstitial listener and drops the two video events.
 * isValid and showAd pass straight to the same video, so showAd has an ad to show only after
 * loadAd has reported onLoad.
 */
package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJInterstitialListener;

/** Interstitial ad: a full-screen video underneath, its events relayed. */
public class CJInterstitial {
    public CJFullScreenVideo fullScreenVideo = new CJFullScreenVideo();

    public void loadAd(Activity activity, String adId, final CJInterstitialListener listener) {
        fullScreenVideo.loadAd(activity, adId, new CJFullListener() {
            @Override
            public void onLoad() {
                listener.onLoad();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onClose() {
                listener.onClose();
            }

            // The interstitial listener has no video callbacks, so video start and end go no
            // further than here.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onError(String code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public boolean isValid() {
        return fullScreenVideo.isValid();
    }

    public void showAd(Activity activity) {
        fullScreenVideo.showAd(activity);
    }
}
