/*
 * Relays the bid SDK's reward video callbacks into the shared RewardCallback helpers, reading the
 * user id, extra data and ad type from the BidBannerLoader it was built with. Load success,
 * failure, start, reward, end and close each map to one helper or listener call.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAdListener;

/** Answers a bid reward video load and relays its display events. */
public class BidRewardCallback extends RewardCallback implements WMRewardAdListener {
    private final BidBannerLoader loader;

    public BidRewardCallback(BidBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onVideoAdLoadSuccess(AdInfo info) {
        callback.onAdType(info.getNetworkId());
        loaded("bid");
    }

    @Override
    public void onVideoAdLoadError(int code, String msg) {
        // Unlike the other reward callbacks, the type code comes from loader.adType, so the error
        // is reported under whatever type the loader currently holds.
        failed(loader.adType, "bid", code + msg);
    }

    @Override
    public void onVideoAdPlayStart(AdInfo info) {
        shown();
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
        listener.onVideoEnd();
    }

    @Override
    public void onVideoRewarded(AdInfo info) {
        // userId and extend are read from the loader when the reward fires, not when this callback
        // was built.
        rewarded("bid", loader.userId, loader.extend);
    }

    @Override
    public void onVideoAdClosed(AdInfo info) {
        listener.onClose();
    }
}
