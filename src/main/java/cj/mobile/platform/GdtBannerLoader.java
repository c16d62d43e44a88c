/*
 * Loads gdt ads of four kinds: banner, full-screen video, splash and video flow. Each follows the
 * same sequence: report the request, build the ad object with an anonymous listener, then start
 * the load. Success goes to the AdCallback and then to the CJ listener, failure goes through fail,
 * and display events go only to the CJ listener. The load overloads differ in listener type and
 * take their strings in different orders, so callers must match the order of the overload they
 * mean.
 */
package cj.mobile.platform;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.listener.CJVideoFlowListener;

/** The gdt platform for every ad kind; the CJ classes show the ads it keeps. */
public class GdtBannerLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    /**
     * Each load replaces the field of its own kind; userId and extend above are read by
     * GdtRewardCallback when a reward is granted.
     */
    public RewardVideoAD rewardVideoAD;
    public UnifiedBannerView bannerView;
    public UnifiedInterstitialAD interstitialAd;
    public SplashAD splashAd;

    /** A failed gdt load: report it, then let the caller try its next source. */
    static void fail(Activity activity, int adType, String requestId, String advertId, AdError error,
                     AdCallback callback) {
        // The error's code and message are joined as text, e.g. 5004 and "no fill" give "5004no
        // fill"; the report is sent before onLoadFailed hands control back.
        AdRequester.reportError(activity, adType, "gdt", requestId, advertId,
                error.getErrorCode() + error.getErrorMsg());
        callback.onLoadFailed();
    }

    /** Banner. */
    public void loadAd(final Activity activity, final String advertId, final String posId, String platId,
                       final CJBannerListener listener, final AdCallback callback) {
        // 2 is the banner type code, matching the csj and bid banner listeners.
        AdRequester.reportRequest(activity, 2, "gdt", posId, advertId);
        // The view is assigned before loadAD, so bannerView already holds it while the load is
        // pending, and each call replaces it.
        bannerView = new UnifiedBannerView(activity, platId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                callback.onLoadSuccess("gdt");
                listener.onLoad();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(activity, 2, posId, advertId, error, callback);
            }

            @Override
            public void onADExposure() {
                listener.onShow();
            }
        });
        bannerView.loadAD();
    }

    /** Full-screen video. */
    public void load(final Activity activity, final String placementId, String platId, final String advertId,
                     final CJFullListener listener, final AdCallback callback) {
        // 4 is the full-screen type code; placementId serves as the request id in both the request
        // and any error report.
        AdRequester.reportRequest(activity, 4, "gdt", placementId, advertId);
        interstitialAd = new UnifiedInterstitialAD(activity, platId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                callback.onLoadSuccess("gdt");
                listener.onLoad();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(activity, 4, placementId, advertId, error, callback);
            }

            @Override
            public void onADExposure() {
                listener.onShow();
            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoEnd();
            }

            @Override
            public void onADClosed() {
                listener.onClose();
            }
        });
        // Starts loading the full-screen form of the interstitial; the CJFullListener events above
        // follow from it.
        interstitialAd.loadFullScreenAD();
    }

    /** Splash: loaded only here, shown by CJSplash through splashAd.showAd. */
    public void load(final Activity activity, final String advertId, String platId, final String dataKey,
                     final CJSplashListener listener, final AdCallback callback) {
        // Splash uses type code 1 and dataKey as the request id.
        AdRequester.reportRequest(activity, 1, "gdt", dataKey, advertId);
        splashAd = new SplashAD(activity, platId, new SplashADListener() {
            @Override
            public void onADLoaded() {
                callback.onLoadSuccess("gdt");
                listener.onLoad();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(activity, 1, dataKey, advertId, error, callback);
            }

            @Override
            public void onADPresent() {
                listener.onShow();
            }

            @Override
            public void onADDismissed() {
                listener.onClose();
            }
        });
        // fetchAdOnly loads without presenting, so onADPresent only arrives once the ad is shown
        // through splashAd.
        splashAd.fetchAdOnly();
    }

    /** Video flow: the listener gets the ad's view. */
    public void load(final Activity activity, String platId, final String flowId, final String advertId,
                     final CJVideoFlowListener listener, final AdCallback callback) {
        // 7 is the video flow type code, also used by the csj and ks flow loads.
        AdRequester.reportRequest(activity, 7, "gdt", flowId, advertId);
        // The ad object is not stored; only the view handed to onLoad stays reachable by the
        // caller.
        new NativeExpressAD(activity, platId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(NativeExpressADView adView) {
                callback.onLoadSuccess("gdt");
                listener.onLoad(adView);
            }

            @Override
            public void onNoAD(AdError error) {
                fail(activity, 7, flowId, advertId, error, callback);
            }

            @Override
            public void onADExposure() {
                listener.onShow();
            }
        }).loadAD();
    }
}
