/*
 * Maps each Sigmob reward event onto the shared RewardCallback steps, and reports failures with ad
 * type 5 under "sig". The loader is kept so that the reward report reads its userId and extend
 * when the reward fires, not when this callback is built.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

/** Answers a sig reward video load and relays its display events. */
public class SigRewardCallback extends RewardCallback implements WindRewardVideoAdListener {
    private final SigFullScreenLoader loader;

    public SigRewardCallback(SigFullScreenLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        // The loader is stored by reference, so any later change to loader.userId or extend shows
        // up in the reward report.
        this.loader = loader;
    }

    @Override
    public void onRewardAdLoadSuccess() {
        loaded("sig");
    }

    @Override
    public void onRewardAdLoadError(int code, String msg) {
        failed(5, "sig", code + msg);
    }

    @Override
    public void onRewardAdPlayStart() {
        // Play start counts as both the show and the video start.
        shown();
    }

    @Override
    public void onRewardAdPlayEnd() {
        listener.onVideoEnd();
    }

    @Override
    public void onRewardAdRewarded() {
        // Reads the loader's current values at reward time, e.g. a userId set after the load still
        // reaches the report.
        rewarded("sig", loader.userId, loader.extend);
    }

    @Override
    public void onRewardAdClosed() {
        listener.onClose();
    }
}
