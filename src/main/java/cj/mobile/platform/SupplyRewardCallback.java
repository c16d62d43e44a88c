package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.ad.supply.reward.SupplyVideoActivity;
import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.supply.SupplyAd;

/** Answers a supply reward load; SupplyVideoActivity reports the display events to the listener. */
public class SupplyRewardCallback implements SupplyAd.LoadListener {
    public final SupplySplashLoader loader;
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final CJRewardListener listener;
    public final AdCallback callback;

    public SupplyRewardCallback(SupplySplashLoader loader, Activity activity, String requestId, String advertId,
                                CJRewardListener listener, AdCallback callback) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onLoad() {
        SupplyVideoActivity.listener = listener;
        SupplyVideoActivity.userId = loader.userId;
        SupplyVideoActivity.extend = loader.extend;
        callback.onLoadSuccess("sup");
        listener.onLoad();
    }

    @Override
    public void onError(String msg) {
        AdRequester.reportError(activity, 5, "sup", requestId, advertId, msg);
        callback.onLoadFailed();
    }
}
