package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/** Answers a Baidu (bd) reward video load and relays its display events. */
public class BaiduRewardCallback implements RewardVideoAd.RewardVideoAdListener {
    private final BaiduSplashLoader loader;
    private final Activity activity;
    private final String requestId;
    private final String advertId;
    private final CJRewardListener listener;
    private final AdCallback callback;

    public BaiduRewardCallback(BaiduSplashLoader loader, Activity activity, String requestId, String advertId,
                               CJRewardListener listener, AdCallback callback) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        callback.onLoadSuccess("bd");
        listener.onLoad();
    }

    @Override
    public void onAdFailed(String reason) {
        AdRequester.reportError(activity, 5, "bd", requestId, advertId, reason);
        callback.onLoadFailed();
    }

    @Override
    public void onAdShow() {
        listener.onShow();
        listener.onVideoStart();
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
        if (verified) {
            AdRequester.reportReward(activity, "bd", requestId, advertId, loader.userId, loader.extend);
            listener.onReward(requestId);
        }
    }

    @Override
    public void onAdClose(float playScale) {
        listener.onClose();
    }
}
