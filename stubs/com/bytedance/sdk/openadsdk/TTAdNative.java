/*
 * No request leaves the device, unlike the CSJ SDK: each load answers on the main looper with one
 * fresh ad, or error 40000 while TTAdSdk.loadError is set; slot settings and the splash timeout
 * are ignored.
 */
package com.bytedance.sdk.openadsdk;

import adstub.StubAds;
import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for the CSJ ad SDK's TTAdNative, which loads ads (the vendor's SDK is not part of this project). */
public class TTAdNative {
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener extends ErrorListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        answer(listener, new Runnable() {
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        answer(listener, new Runnable() {
            public void run() {
                listener.onSplashLoadSuccess(new CSJSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        answer(listener, new Runnable() {
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(listener, new Runnable() {
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            }
        });
    }

    /** Answers on the main looper: the ad, or an error while TTAdSdk.loadError is set. */
    private static void answer(final ErrorListener listener, final Runnable ad) {
        StubAds.post(new Runnable() {
            public void run() {
                if (TTAdSdk.loadError) {
                    listener.onError(40000, "stub load error");
                } else {
                    ad.run();
                }
            }
        });
    }
}
