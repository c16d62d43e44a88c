/*
 * Bridges csj splash loading and display. On load the ad is kept on the CsjBannerLoader and this
 * object becomes its splash listener, before success is reported to the AdCallback and the
 * CJSplashListener. Show, click and close are then relayed to the listener. A load error is
 * reported with dataKey as the request id and passed back as a failure.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJSplashListener;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** csj splash: keeps the loaded ad on loader.splashAd and relays its events. */
public class CsjSplashCallback implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    private final CsjBannerLoader loader;
    private final Activity activity;
    private final String dataKey;
    private final String advertId;
    private final AdCallback callback;
    private final CJSplashListener listener;

    public CsjSplashCallback(CsjBannerLoader loader, Activity activity, String dataKey, String advertId,
                             AdCallback callback, CJSplashListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dataKey = dataKey;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        // 1 is the splash type code; the detail joins code and message, e.g. 40020 and "no ad"
        // give "40020no ad".
        AdRequester.reportError(activity, 1, "csj", dataKey, advertId, code + message);
        callback.onLoadFailed();
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        // Stored and wired before onLoadSuccess, so loader.splashAd is ready when the caller is
        // told.
        loader.splashAd = ad;
        ad.setSplashAdListener(this);
        callback.onLoadSuccess("csj");
        listener.onLoad();
    }

    @Override
    public void onSplashAdShow() {
        listener.onShow();
    }

    @Override
    public void onSplashAdClick() {
        listener.onClick();
    }

    @Override
    public void onSplashAdClose() {
        listener.onClose();
    }
}
