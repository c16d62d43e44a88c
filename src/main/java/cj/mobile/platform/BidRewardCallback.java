package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAdListener;

/** Answers a bid reward video load and relays its display events. */
public class BidRewardCallback implements WMRewardAdListener {
    private final BidBannerLoader loader;
    private final Activity activity;
    private final String requestId, advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public BidRewardCallback(BidBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onVideoAdLoadSuccess(AdInfo info) {
        callback.onAdType(info.getNetworkId());
        callback.onLoadSuccess("bid");
        listener.onLoad();
    }

    @Override
    public void onVideoAdLoadError(int code, String msg) {
        AdRequester.reportError(activity, loader.adType, "bid", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onVideoAdPlayStart(AdInfo info) {
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
        listener.onVideoEnd();
    }

    @Override
    public void onVideoRewarded(AdInfo info) {
        AdRequester.reportReward(activity, "bid", requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onVideoAdClosed(AdInfo info) {
        listener.onClose();
    }
}
