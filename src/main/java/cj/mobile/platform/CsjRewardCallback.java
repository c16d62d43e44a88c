/*
 * Relays csj reward video callbacks into the shared RewardCallback helpers. The load answer stores
 * the ad on the CsjBannerLoader and makes this object its interaction listener, so later show,
 * completion, reward check and close events come back here. The user id and extra data for the
 * reward are read from the loader when the reward is granted.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** csj reward video: keeps the loaded ad on loader.rewardVideoAd and relays its events. */
public class CsjRewardCallback extends RewardCallback implements TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    private final CsjBannerLoader loader;

    public CsjRewardCallback(CsjBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        failed(5, "csj", code + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        loader.rewardVideoAd = ad;
        // Set before loaded, so display events after the caller is told still arrive here.
        ad.setRewardAdInteractionListener(this);
        loaded("csj");
    }

    @Override
    public void onAdShow() {
        shown();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // A failed reward check grants nothing and notifies nobody.
        if (rewardVerify) {
            rewarded("csj", loader.userId, loader.extend);
        }
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
