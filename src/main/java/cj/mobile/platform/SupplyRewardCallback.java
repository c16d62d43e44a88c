/*
 * Completes a supply reward load. On success it passes the CJ listener and the loader's userId and
 * extend to SupplyVideoActivity through static fields, then reports the load. On error it reports
 * with ad type 5 under "sup".
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.ad.supply.reward.SupplyVideoActivity;
import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.supply.SupplyAd;

/** Answers a supply reward load; SupplyVideoActivity reports the display events to the listener. */
public class SupplyRewardCallback extends RewardCallback implements SupplyAd.LoadListener {
    public final SupplySplashLoader loader;

    public SupplyRewardCallback(SupplySplashLoader loader, Activity activity, String requestId, String advertId,
                                CJRewardListener listener, AdCallback callback) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onLoad() {
        // The static fields are filled before loaded(), because the app may open the video screen
        // inside onLoad and the screen reads them.
        SupplyVideoActivity.listener = listener;
        SupplyVideoActivity.userId = loader.userId;
        SupplyVideoActivity.extend = loader.extend;
        // Called last, so the video screen's data is already in place when the platform and
        // listener are told.
        loaded("sup");
    }

    @Override
    public void onError(String msg) {
        failed(5, "sup", msg);
    }
}
