/*
 * Delegates to a TTNativeExpressAd, relaying its show, click and close callbacks to the splash
 * listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/** Stand-in for the CSJ ad SDK's splash ad (the vendor's SDK is not part of this project). */
public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdClose();
    }

    private final TTNativeExpressAd ad;

    CSJSplashAd(Context context) {
        ad = new TTNativeExpressAd(context);
    }

    public void setSplashAdListener(final SplashAdListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onRenderSuccess(View view) {
            }

            public void onAdShow(View view) {
                listener.onSplashAdShow();
            }

            public void onAdClicked(View view) {
                listener.onSplashAdClick();
            }

            public void onAdClose() {
                listener.onSplashAdClose();
            }
        });
    }

    public View getSplashView() {
        return ad.getExpressAdView();
    }
}
