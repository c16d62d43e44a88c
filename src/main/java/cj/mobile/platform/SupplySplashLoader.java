/*
 * Loads a supply splash: logs the request, sends a fresh SupplyAd with this loader's count, and on
 * success builds the SupplyAdView from the returned JSON. Only after the view exists are the
 * AdCallback and then the listener told. count must be set before load, because it is copied into
 * the request.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.supply.SupplyAd;
import cj.mobile.supply.SupplyAdView;

/** The supply ("sup") platform: splash here, reward through SupplyRewardCallback. */
public class SupplySplashLoader {
    public boolean isServiceShow;
    /**
     * Passed to each new SupplyAd through setCount and sent as the request's "count" value.
     */
    public int count;
    public String userId;
    public String extend;
    public SupplyAd supplyAd;
    public SupplyAdView supplyAdView;

    public void load(final Activity activity, final String advertId, final String dataKey,
                     final CJSplashListener listener, final AdCallback callback) {
        AdRequester.reportRequest(activity, 1, "sup", dataKey, advertId);
        // A new SupplyAd on every load replaces the previous one and its bean.
        supplyAd = new SupplyAd();
        supplyAd.setCount(count);
        supplyAd.loadAd(activity, advertId, dataKey, new SupplyAd.LoadListener() {
            @Override
            public void onLoad() {
                // The view is built before either callback runs, so supplyAdView is ready if the
                // listener shows it from onLoad.
                supplyAdView = new SupplyAdView(activity, supplyAd.bean, listener);
                callback.onLoadSuccess("sup");
                listener.onLoad();
            }

            @Override
            public void onError(String msg) {
                // Failures are reported with splash ad type 1 under dataKey, and only the
                // AdCallback is told.
                AdRequester.reportError(activity, 1, "sup", dataKey, advertId, msg);
                callback.onLoadFailed();
            }
        });
    }
}
