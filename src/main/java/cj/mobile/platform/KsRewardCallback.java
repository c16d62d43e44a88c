/*
 * Receives the ks answer to one reward load, identified by posId, and races the loader's
 * timeoutHandler through timeoutFlags: whichever side first sets the flag to TRUE handles the
 * outcome. An error that wins becomes a failed load of type 5. An ad that wins is kept on the
 * loader, wired to relay display and reward events, and announced as loaded.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

/** Answer of a ks reward load; ignored once the loader's 1.5 s timeout has counted it as failed. */
public class KsRewardCallback extends RewardCallback implements KsLoadManager.RewardVideoAdListener {
    public KsFullScreenLoader loader;
    public String posId;

    public KsRewardCallback(KsFullScreenLoader loader, String posId, Activity activity, String requestId,
                            String advertId, AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
        this.posId = posId;
    }

    /** True if the timeout already answered for posId; otherwise marks the load answered. */
    private boolean late() {
        // A null flag, for a posId that was never registered, counts as not late.
        if (Boolean.TRUE.equals(loader.timeoutFlags.get(posId))) {
            return true;
        }
        // Marked answered even for an error, so a timeout message that arrives afterwards finds
        // TRUE and does nothing.
        loader.timeoutFlags.put(posId, true);
        return false;
    }

    @Override
    public void onError(int code, String msg) {
        if (!late()) {
            failed(5, "ks", code + msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(KsRewardVideoAd ad) {
        // For example, if the timeout handler ran first and set TRUE, this ad is dropped without
        // being stored, and the callback, which already got onLoadFailed, hears nothing more.
        if (late()) {
            return;
        }
        // Stored and wired before loaded, so the ad is ready when the caller learns of it.
        loader.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            public void onAdShow() {
                listener.onShow();
            }

            public void onVideoPlayStart() {
                listener.onVideoStart();
            }

            public void onVideoPlayEnd() {
                listener.onVideoEnd();
            }

            public void onRewardVerify() {
                // userId and extend are read from the loader at reward time.
                rewarded("ks", loader.userId, loader.extend);
            }

            public void onPageDismiss() {
                listener.onClose();
            }
        });
        loaded("ks");
    }
}
