package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

/** What every platform's reward video callback shares: the request it answers and its common steps. */
public abstract class RewardCallback {
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final AdCallback callback;
    public final CJRewardListener listener;

    public RewardCallback(Activity activity, String requestId, String advertId, AdCallback callback,
                          CJRewardListener listener) {
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    /** The platform first, then the listener (the app shows the ad from inside onLoad). */
    void loaded(String plat) {
        callback.onLoadSuccess(plat);
        listener.onLoad();
    }

    void failed(int adType, String plat, String msg) {
        AdRequester.reportError(activity, adType, plat, requestId, advertId, msg);
        callback.onLoadFailed();
    }

    void shown() {
        listener.onShow();
        listener.onVideoStart();
    }

    void rewarded(String plat, String userId, String extend) {
        AdRequester.reportReward(activity, plat, requestId, advertId, userId, extend);
        listener.onReward(requestId);
    }
}
