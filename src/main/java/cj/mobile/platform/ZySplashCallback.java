/*
 * Handles zy splash events on its own, without RewardCallback. It repeats the same steps: on
 * success the AdCallback and then the listener are told, and on failure the error is reported and
 * only the AdCallback is told. The platform tag and ad type come from the loader's fields each
 * time an event arrives.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJSplashListener;

import com.octopus.group.SplashAd;

/** Answers an Octopus (zy) splash load and relays its display events. */
public class ZySplashCallback implements SplashAd.SplashAdListener {
    /**
     * Provides platform and adType at event time instead of copies taken at construction.
     */
    private final ZySplashLoader loader;
    private final Activity activity;
    private final String dataKey;
    private final String advertId;
    private final AdCallback callback;
    private final CJSplashListener listener;

    public ZySplashCallback(ZySplashLoader loader, Activity activity, String dataKey, String advertId,
                            AdCallback callback, CJSplashListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dataKey = dataKey;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // The platform goes first, so the request sequence knows the winner before the app's
        // onLoad runs.
        callback.onLoadSuccess(loader.platform);
        listener.onLoad();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Reported under dataKey with the loader's adType; the code becomes text, e.g. 3 gives
        // "3".
        AdRequester.reportError(activity, loader.adType, loader.platform, dataKey, advertId, "" + errorCode);
        callback.onLoadFailed();
    }

    @Override
    public void onAdShown() {
        // Splash display; no video events exist for a splash.
        listener.onShow();
    }

    @Override
    public void onAdClicked() {
        // Clicks are passed on as they come, with no de-duplication.
        listener.onClick();
    }

    @Override
    public void onAdClosed() {
        listener.onClose();
    }
}
