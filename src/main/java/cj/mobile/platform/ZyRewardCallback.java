/*
 * A reward callback for the zy loader that takes its platform tag and ad type from the loader's
 * fields. Those fields are read at each event, so the values reported are whatever the loader
 * holds at that time.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

import com.octopus.group.RewardedVideoAd;

/** Answers an Octopus (zy) reward video load and relays its display events. */
public class ZyRewardCallback extends RewardCallback implements RewardedVideoAd.RewardedVideoAdListener {
    private final ZySplashLoader loader;

    /**
     * Takes its arguments in the order advertId, requestId, activity, which differs from the
     * superclass, so callers must pass them in this order.
     */
    public ZyRewardCallback(ZySplashLoader loader, String advertId, String requestId, Activity activity,
                            CJRewardListener listener, AdCallback callback) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Reports loader.platform, which is "zy" unless it was changed.
        loaded(loader.platform);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // loader.adType is whatever the caller set, 0 if never set; the int code becomes text,
        // e.g. -1 gives "-1".
        failed(loader.adType, loader.platform, "" + errorCode);
    }

    @Override
    public void onRewardedVideoAdShown() {
        // The shown event counts as both the show and the video start.
        shown();
    }

    @Override
    public void onRewardedVideoClick() {
        listener.onClick();
    }

    @Override
    public void onRewardedVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewarded() {
        // Uses the same loader.platform tag as the load and error reports, along with the current
        // userId and extend.
        rewarded(loader.platform, loader.userId, loader.extend);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        listener.onClose();
    }
}
