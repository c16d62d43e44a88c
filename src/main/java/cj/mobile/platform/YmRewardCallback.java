/*
 * Acts as the load listener and, once the ad arrives, also as that ad's interaction listener. The
 * loaded ad is stored on the loader for the caller to show, and failures are reported with ad type
 * 5 under "ym". Each show adds one to today's ym count in StorageUtil.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.storage.StorageUtil;

import com.iBookStar.YmRewardAd;
import com.iBookStar.views.YmConfig;

/** Answers an iBookStar (ym) reward load and relays its display events; each show counts to the daily cap. */
public class YmRewardCallback extends RewardCallback implements YmConfig.RewardAdListener,
        YmRewardAd.RewardAdInteractionListener {
    private final YmRewardLoader loader;

    public YmRewardCallback(YmRewardLoader loader, Activity activity, String requestId, String advertId,
                            AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoad(YmRewardAd ad) {
        // The interaction listener is attached before loaded(), so a show started inside onLoad
        // still reports its events.
        ad.setRewardAdInteractionListener(this);
        // Stored before loaded() for the same reason: the caller finds loader.rewardAd already set
        // when onLoad runs.
        loader.rewardAd = ad;
        loaded("ym");
    }

    @Override
    public void onError(int code, String msg) {
        failed(5, "ym", code + msg);
    }

    @Override
    public void onAdShow() {
        // The count goes up before the listener hears of the show, e.g. on the third show today
        // getYmShowCount already returns 3 inside onShow.
        StorageUtil.addShowCount(activity, "ym");
        shown();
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
        // Reward verification reads the loader's userId and extend at that moment.
        rewarded("ym", loader.userId, loader.extend);
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
