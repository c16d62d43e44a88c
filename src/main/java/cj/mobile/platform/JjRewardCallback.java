/*
 * Relays the Jajepay reward SDK's load and display callbacks into the shared RewardCallback
 * helpers, naming the source by loader.platform throughout. On load this object becomes the ad's
 * interaction listener and the ad is kept on the JjRewardLoader. The userId and extend for the
 * reward are read from the loader when the reward is granted.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.storage.StorageUtil;

import com.jajepay.open.IncentiveAd;
import com.jajepay.views.JjSdk;

/** Answers a Jajepay (jj) reward load and relays its display events; each show counts to the daily cap. */
public class JjRewardCallback extends RewardCallback implements JjSdk.IncentiveAdListener,
        IncentiveAd.InteractionListener {
    private final JjRewardLoader loader;

    public JjRewardCallback(JjRewardLoader loader, Activity activity, String requestId, String advertId,
                            AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onAdLoad(IncentiveAd ad) {
        // The interaction listener is attached before the ad is stored and announced, so later
        // show events reach this object.
        ad.setInteractionListener(this);
        loader.incentiveAd = ad;
        loaded(loader.platform);
    }

    @Override
    public void onError(int code, String msg) {
        failed(5, loader.platform, code + msg);
    }

    @Override
    public void onAdShow() {
        // The show is counted under loader.platform first and only then relayed.
        StorageUtil.addShowCount(activity, loader.platform);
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
    public void onReward() {
        rewarded(loader.platform, loader.userId, loader.extend);
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
