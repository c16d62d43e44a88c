/*
 * The position id is ignored and no server is asked; showAd shows a coloured view and reports
 * dismissal after StubAds.afterPlay.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's SplashAD (the vendor's SDK is not part of this project). */
public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Loads without showing; showAd shows it later. */
    public void fetchAdOnly() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.loadError) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                } else {
                    listener.onADLoaded();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(StubAds.view(context, "gdt", 0xFF2F6FE4));
        listener.onADPresent();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
    }
}
