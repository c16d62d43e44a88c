/*
 * Each load overload logs a request, builds the Sigmob ad with an anonymous listener, keeps it in
 * a public field and starts loading it. When a load succeeds, the AdCallback hears first and the
 * CJ listener second. When a load fails, the error is reported and only the AdCallback is told.
 * Showing is not done here: a caller uses interstitialAd or splashAd after onLoad. userId and
 * extend are the values SigRewardCallback reads when a reward fires.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJSplashListener;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

/** The sig (Sigmob) platform: loads full-screen and splash ads; CJRewardVideo loads the reward one itself. */
public class SigFullScreenLoader {
    /**
     * Not read by any code in this class.
     */
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public WindRewardVideoAd rewardVideoAd;
    public WindInterstitialAd interstitialAd;
    public WindSplashAD splashAd;

    /** Full-screen video; placementId is CJFullScreenVideo's request id, platId the Sigmob placement. */
    public void load(final Activity activity, final String placementId, String platId, final String advertId,
                     final CJFullListener listener, final AdCallback callback) {
        // The request is logged under placementId and advertId, the same pair the error report
        // uses below.
        AdRequester.reportRequest(activity, 4, "sig", placementId, advertId);
        // Each call overwrites interstitialAd, so the field holds only the most recent full-screen
        // ad.
        interstitialAd = new WindInterstitialAd(platId, new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess() {
                // The AdCallback learns the winning platform before the listener runs, because the
                // app may show the ad from inside onLoad.
                callback.onLoadSuccess("sig");
                listener.onLoad();
            }

            @Override
            public void onInterstitialAdLoadError(int code, String msg) {
                // The int code and the message are joined with no separator, so 40001 and "no
                // fill" become "40001no fill".
                AdRequester.reportError(activity, 4, "sig", placementId, advertId, code + msg);
                // The CJFullListener gets no onError from this class; on failure only the
                // AdCallback is told.
                callback.onLoadFailed();
            }

            @Override
            public void onInterstitialAdShow() {
                // Show and video start are sent together, because this listener gets no separate
                // play-start event.
                listener.onShow();
                listener.onVideoStart();
            }

            @Override
            public void onInterstitialAdPlayEnd() {
                // Sent when playback reaches its end, which can differ from the close below.
                listener.onVideoEnd();
            }

            @Override
            public void onInterstitialAdClosed() {
                // Sent when the user dismisses the ad.
                listener.onClose();
            }
        });
        // Loading starts only after the listener is attached, so no event can arrive before it.
        interstitialAd.loadAd();
    }

    /** Splash; dataKey is CJSplash's request id, platId the Sigmob placement. */
    public void load(final Activity activity, final String advertId, final String dataKey, String platId,
                     final CJSplashListener listener, final AdCallback callback) {
        // A splash is logged with ad type 1 under dataKey, while the full-screen path uses 4 and
        // placementId.
        AdRequester.reportRequest(activity, 1, "sig", dataKey, advertId);
        splashAd = new WindSplashAD(platId, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess() {
                callback.onLoadSuccess("sig");
                listener.onLoad();
            }

            @Override
            public void onSplashAdLoadFail(int code, String msg) {
                // The same dataKey and advertId as the request report, with the code and message
                // joined as above.
                AdRequester.reportError(activity, 1, "sig", dataKey, advertId, code + msg);
                callback.onLoadFailed();
            }

            @Override
            public void onSplashAdShow() {
                // Unlike the interstitial, a splash sends only onShow here and no video events.
                listener.onShow();
            }

            @Override
            public void onSplashAdClose() {
                listener.onClose();
            }
        });
        // Overwrites splashAd, so only the latest splash stays reachable.
        splashAd.loadAd();
    }
}
