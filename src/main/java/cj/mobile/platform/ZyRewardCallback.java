package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

import com.octopus.group.RewardedVideoAd;

/** Answers an Octopus (zy) reward video load and relays its display events. */
public class ZyRewardCallback implements RewardedVideoAd.RewardedVideoAdListener {
    private final ZySplashLoader loader;
    private final String advertId;
    private final String requestId;
    private final Activity activity;
    private final CJRewardListener listener;
    private final AdCallback callback;

    public ZyRewardCallback(ZySplashLoader loader, String advertId, String requestId, Activity activity,
                            CJRewardListener listener, AdCallback callback) {
        this.loader = loader;
        this.advertId = advertId;
        this.requestId = requestId;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        callback.onLoadSuccess(loader.platform);
        listener.onLoad();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdRequester.reportError(activity, loader.adType, loader.platform, requestId, advertId, "" + errorCode);
        callback.onLoadFailed();
    }

    @Override
    public void onRewardedVideoAdShown() {
        listener.onShow();
        listener.onVideoStart();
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
        AdRequester.reportReward(activity, loader.platform, requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        listener.onClose();
    }
}
