package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.StubAds;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's splash ad: a coloured block that closes after StubAds.PLAY_MILLIS. */
public class WMSplashAd {
    private final AdInfo info = new AdInfo(9);
    private final WMSplashAdListener listener;

    /**
     * Ignores the activity and request; the SDK loads the request's placement, while this stub
     * only checks WindMillAd.loadError.
     */
    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        StubAds.post(new Runnable() {
            public void run() {
                if (WindMillAd.loadError) {
                    listener.onSplashAdFailToLoad(1, "no ad");
                } else {
                    listener.onSplashAdSuccessLoad(info);
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(StubAds.view(container.getContext(), "windmill", 0xFF3949AB));
        listener.onSplashAdSuccessPresent(info);
        StubAds.afterPlay(new Runnable() {
            public void run() {
                listener.onSplashClosed(info);
            }
        });
    }
}
