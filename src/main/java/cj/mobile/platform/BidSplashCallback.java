/*
 * Turns the bid SDK's splash callbacks into CJ calls. A loaded ad hands its network id and success
 * to the AdCallback and then tells the CJSplashListener. A failed load is reported with the
 * request and advert ids and passed back as a load failure. Presentation and close go straight to
 * the listener.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJSplashListener;

import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.WMSplashAdListener;

/** Answers a bid splash load (the ad is loader.splashAd) and relays its display events. */
public class BidSplashCallback implements WMSplashAdListener {
    private final AdCallback callback;
    private final Activity activity;
    private final String requestId, advertId;
    private final CJSplashListener listener;

    public BidSplashCallback(BidBannerLoader loader, AdCallback callback, Activity activity, String requestId,
                             String advertId, CJSplashListener listener) {
        this.callback = callback;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.listener = listener;
    }

    @Override
    public void onSplashAdSuccessLoad(AdInfo info) {
        callback.onAdType(info.getNetworkId());
        callback.onLoadSuccess("bid");
        listener.onLoad();
    }

    @Override
    public void onSplashAdFailToLoad(int code, String msg) {
        // 1 is the splash type code, also used by the gdt, csj and ks splash loads; code and
        // message are concatenated, e.g. 4001 and "timeout" become "4001timeout".
        AdRequester.reportError(activity, 1, "bid", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo info) {
        listener.onShow();
    }

    @Override
    public void onSplashClosed(AdInfo info) {
        listener.onClose();
    }
}
