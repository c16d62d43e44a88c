/*
 * Keeps the csj ads of each kind in public fields for the showing classes and loads the csj
 * full-screen video itself. A load first clears every kept ad and builds the display listener,
 * then asks the ad-native object for a full-screen video. On success the ad is stored, given that
 * display listener and announced to the AdCallback and the CJFullListener. On error the failure is
 * reported and handed back.
 */
package cj.mobile.platform;

import android.app.Activity;
import android.view.View;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJFullListener;
import cj.mobile.util.AdLoaderFactory;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** The csj loader of every ad kind: holds the loaded csj ads; loads the full-screen video itself. */
public class CsjBannerLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public TTRewardVideoAd rewardVideoAd;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public CSJSplashAd splashAd;
    public View bannerView;
    public TTNativeExpressAd expressAd;

    public void init() {
        rewardVideoAd = null;
        fullScreenVideoAd = null;
        splashAd = null;
        bannerView = null;
        expressAd = null;
    }

    public void load(final Activity activity, String platId, final String advertId, final String placementId,
                     final CJFullListener listener, final AdCallback callback) {
        // Clearing here drops any reward, splash or banner ad this loader still held, not just an
        // earlier full-screen video.
        init();
        final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener events =
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onShow();
                // The video start is signalled from the show event, right after onShow.
                listener.onVideoStart();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoEnd();
            }

            @Override
            public void onAdClose() {
                listener.onClose();
            }
        };
        AdSlot slot = new AdSlot.Builder().setCodeId(platId).setOrientation(1).build();
        AdLoaderFactory.createAdNative(activity, 4, "csj", placementId, advertId, activity)
                .loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 4 is the full-screen type code, as in the gdt and ks loaders; the detail is the
                // code and message joined as text.
                AdRequester.reportError(activity, 4, "csj", placementId, advertId, code + message);
                callback.onLoadFailed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored and wired to the display listener before success is announced,
                // so a caller may show it from within onLoad.
                fullScreenVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(events);
                callback.onLoadSuccess("csj");
                listener.onLoad();
            }
        });
    }
}
