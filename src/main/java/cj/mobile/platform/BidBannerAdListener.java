/*
 * Turns the bid SDK's banner callbacks into CJ calls. A load answer goes to the AdCallback and
 * then to the CJBannerListener. A failed load is reported with the request and advert ids and
 * handed back to the AdCallback as a failure. Display events go only to the listener.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJBannerListener;

import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.models.AdInfo;

/** Answers a bid banner load (the view is loader.bannerView) and relays its display events. */
public class BidBannerAdListener implements WMBannerAdListener {
    private final Activity activity;
    private final String requestId, advertId;
    private final AdCallback callback;
    private final CJBannerListener listener;

    public BidBannerAdListener(BidBannerLoader loader, Activity activity, String requestId, String advertId,
                               AdCallback callback, CJBannerListener listener) {
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdLoadSuccess(AdInfo info) {
        // The winning ad's network id is handed over before load success is signalled.
        callback.onAdType(info.getNetworkId());
        callback.onLoadSuccess("bid");
        listener.onLoad();
    }

    @Override
    public void onAdLoadError(int code, String msg) {
        // The detail is the code joined to the message as text, e.g. 5001 and "no fill" give
        // "5001no fill"; 2 is the banner type code, also used by the gdt and csj banner loads.
        AdRequester.reportError(activity, 2, "bid", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onAdShown(AdInfo info) {
        listener.onShow();
    }
}
