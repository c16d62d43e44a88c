/*
 * Every load ignores its KsScene and asks no server; the answer rests only on KsAdSDK.loadError,
 * unlike the Kuaishou SDK, which requests an ad for the scene's position id.
 */
package com.kwad.sdk.api;

import adstub.StubAds;

/** Stand-in for the ks ad SDK's KsLoadManager (the vendor's SDK is not part of this project). */
public class KsLoadManager {
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(KsRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(KsFullScreenVideoAd ad);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(KsDrawAd ad);
    }

    public interface ContentPageListener extends ErrorListener {
        void onContentPageLoad(KsContentPage page);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener l) {
        answer(l, new Runnable() {
            public void run() {
                l.onRewardVideoAdLoad(new KsRewardVideoAd());
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener l) {
        answer(l, new Runnable() {
            public void run() {
                l.onFullScreenVideoAdLoad(new KsFullScreenVideoAd());
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener l) {
        answer(l, new Runnable() {
            public void run() {
                l.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener l) {
        answer(l, new Runnable() {
            public void run() {
                l.onDrawAdLoad(new KsDrawAd());
            }
        });
    }

    public void loadContentPage(KsScene scene, final ContentPageListener l) {
        answer(l, new Runnable() {
            public void run() {
                l.onContentPageLoad(new KsContentPage());
            }
        });
    }

    /** Answers on the main looper: the ad, or an error while KsAdSDK.loadError is set. */
    private static void answer(final ErrorListener l, final Runnable loaded) {
        final boolean error = KsAdSDK.loadError;
        StubAds.post(new Runnable() {
            public void run() {
                if (error) {
                    // Failures always carry code 40003 in this stub.
                    l.onError(40003, "no ad");
                } else {
                    loaded.run();
                }
            }
        });
    }
}
