/*
 * Handles a csj express banner in two stages. The load answer keeps the first ad on the
 * CsjBannerLoader and starts rendering it, with this object as its interaction listener. Only a
 * successful render stores the view and signals load success. Errors are reported under adType(),
 * which subclasses change, and display events go to the CJBannerListener.
 */
package cj.mobile.platform;

import android.app.Activity;
import android.view.View;

import java.util.List;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJBannerListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** csj banner: renders the loaded express ad and keeps it and its view on the loader. */
public class CsjBannerAdListener implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {
    final CsjBannerLoader loader;
    final Activity activity;
    final String posId;
    final String advertId;
    final AdCallback callback;
    private final CJBannerListener listener;

    public CsjBannerAdListener(CsjBannerLoader loader, Activity activity, String posId, String advertId,
                               AdCallback callback, CJBannerListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.posId = posId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Type code for error reports; it is package-private so CsjDrawAdListener can report under its
     * own code while reusing the loading logic.
     */
    int adType() {
        return 2;
    }

    @Override
    public void onError(int code, String message) {
        AdRequester.reportError(activity, adType(), "csj", posId, advertId, code + message);
        callback.onLoadFailed();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad of the list is used. The listener is set before render so that the
        // render result comes back to this object.
        loader.expressAd = ads.get(0);
        loader.expressAd.setExpressInteractionListener(this);
        loader.expressAd.render();
    }

    @Override
    public void onRenderSuccess(View view) {
        // The view is stored before success is signalled, so loader.bannerView is already in place
        // when the caller reacts to onLoad.
        loader.bannerView = view;
        callback.onLoadSuccess("csj");
        listener.onLoad();
    }

    @Override
    public void onAdShow(View view) {
        listener.onShow();
    }

    @Override
    public void onAdClicked(View view) {
        listener.onClick();
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
