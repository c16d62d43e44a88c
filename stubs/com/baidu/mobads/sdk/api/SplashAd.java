/*
 * Unlike the Baidu SDK, nothing is fetched: load answers on the next main-looper turn, failing
 * only with BDAdConfig.loadError set; shown ads dismiss after StubAds.PLAY_MILLIS.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstub.StubAds;

/** Stand-in for the Baidu ad SDK's splash ad (the vendor's SDK is not part of this project). */
public class SplashAd {
    public interface SplashAdListener {
        void onADLoaded();

        void onAdFailed(String reason);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }

    private final Context context;
    private final SplashAdListener listener;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, SplashAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (BDAdConfig.loadError) {
                    listener.onAdFailed("no ad");
                } else {
                    listener.onADLoaded();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        View view = StubAds.view(context, "Baidu", 0xFF2932E1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(view);
        listener.onAdPresent();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
