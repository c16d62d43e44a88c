/*
 * Bridges a Baidu reward video's listener to the shared RewardCallback steps. Load and failure go
 * to loaded and failed under platform bd, and the show goes to shown. Click, completion and close
 * go straight to the reward listener.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/** Answers a Baidu (bd) reward video load and relays its display events. */
public class BaiduRewardCallback extends RewardCallback implements RewardVideoAd.RewardVideoAdListener {
    private final BaiduSplashLoader loader;

    public BaiduRewardCallback(BaiduSplashLoader loader, Activity activity, String requestId, String advertId,
                               CJRewardListener listener, AdCallback callback) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        loaded("bd");
    }

    @Override
    public void onAdFailed(String reason) {
        failed(5, "bd", reason);
    }

    @Override
    public void onAdShow() {
        shown();
    }

    @Override
    public void onAdClick() {
        listener.onClick();
    }

    @Override
    public void playCompletion() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // Only a verified reward is passed on, with the userId and extend held by the loader given
        // at construction. An unverified one is dropped without any event.
        if (verified) {
            rewarded("bd", loader.userId, loader.extend);
        }
    }

    @Override
    public void onAdClose(float playScale) {
        listener.onClose();
    }
}
