package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.storage.StorageUtil;

import com.iBookStar.YmRewardAd;
import com.iBookStar.views.YmConfig;

/** Answers an iBookStar (ym) reward load and relays its display events; each show counts to the daily cap. */
public class YmRewardCallback implements YmConfig.RewardAdListener, YmRewardAd.RewardAdInteractionListener {
    private final YmRewardLoader loader;
    private final Activity activity;
    private final String requestId;
    private final String advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public YmRewardCallback(YmRewardLoader loader, Activity activity, String requestId, String advertId,
                            AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onRewardVideoAdLoad(YmRewardAd ad) {
        ad.setRewardAdInteractionListener(this);
        loader.rewardAd = ad;
        callback.onLoadSuccess("ym");
        listener.onLoad();
    }

    @Override
    public void onError(int code, String msg) {
        AdRequester.reportError(activity, 5, "ym", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onAdShow() {
        StorageUtil.addShowCount(activity, "ym");
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onAdClick() {
        listener.onClick();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardVerify() {
        AdRequester.reportReward(activity, "ym", requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
