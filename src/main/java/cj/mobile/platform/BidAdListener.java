/*
 * Turns windmill interstitial events for a bid full-screen video into SDK callbacks. A load
 * success names the winning network, then bid as the platform, before onLoad. A load error is
 * reported and passed to the walk, and play start, end and close go to the full listener.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJFullListener;

import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.models.AdInfo;

/** Answers a bid full-screen video load and relays its display events. */
public class BidAdListener implements WMInterstitialAdListener {
    private final Activity activity;
    private final String requestId, advertId;
    private final AdCallback callback;
    private final CJFullListener listener;

    public BidAdListener(BidBannerLoader loader, Activity activity, String requestId, String advertId,
                         AdCallback callback, CJFullListener listener) {
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdLoadSuccess(AdInfo info) {
        // The winning network id is handed over first, then the platform, and only then does the
        // app hear onLoad.
        callback.onAdType(info.getNetworkId());
        callback.onLoadSuccess("bid");
        listener.onLoad();
    }

    @Override
    public void onInterstitialAdLoadError(int code, String msg) {
        // The code is joined to the message with no separator; for example, 4001 and "no fill"
        // become "4001no fill".
        AdRequester.reportError(activity, 4, "bid", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo info) {
        // Play start is the only display signal here, so it fires both show and video start.
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo info) {
        listener.onVideoEnd();
    }

    @Override
    public void onInterstitialAdClosed(AdInfo info) {
        listener.onClose();
    }
}
