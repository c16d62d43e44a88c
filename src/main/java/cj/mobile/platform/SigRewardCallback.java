package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

/** Answers a sig reward video load and relays its display events. */
public class SigRewardCallback implements WindRewardVideoAdListener {
    private final SigFullScreenLoader loader;
    private final Activity activity;
    private final String requestId, advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public SigRewardCallback(SigFullScreenLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onRewardAdLoadSuccess() {
        callback.onLoadSuccess("sig");
        listener.onLoad();
    }

    @Override
    public void onRewardAdLoadError(int code, String msg) {
        AdRequester.reportError(activity, 5, "sig", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onRewardAdPlayStart() {
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onRewardAdPlayEnd() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardAdRewarded() {
        AdRequester.reportReward(activity, "sig", requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onRewardAdClosed() {
        listener.onClose();
    }
}
