package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** csj reward video: keeps the loaded ad on loader.rewardVideoAd and relays its events. */
public class CsjRewardCallback implements TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    private final CsjBannerLoader loader;
    private final Activity activity;
    private final String requestId;
    private final String advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public CsjRewardCallback(CsjBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        AdRequester.reportError(activity, 5, "csj", requestId, advertId, code + message);
        callback.onLoadFailed();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        loader.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(this);
        callback.onLoadSuccess("csj");
        listener.onLoad();
    }

    @Override
    public void onAdShow() {
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        if (rewardVerify) {
            AdRequester.reportReward(activity, "csj", requestId, advertId, loader.userId, loader.extend);
            listener.onReward(requestId);
        }
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
