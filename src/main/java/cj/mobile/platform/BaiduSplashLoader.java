/*
 * Loads Baidu full-screen and splash ads and maps their events onto the SDK's listeners. Each load
 * reports the request to the server, initializes the Baidu SDK with AdConfig.bdAppId, and creates
 * the ad with a listener. On success, the AdCallback learns that bd holds the ad before the app is
 * told. On failure, the error is reported and the callback moves on. The ad is kept in a field for
 * showing after load, and BaiduRewardCallback reads userId and extend from here.
 */
package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJSplashListener;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

/** The Baidu (bd) loader: full-screen and splash loads here; the reward load is in CJRewardVideo. */
public class BaiduSplashLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public RewardVideoAd rewardVideoAd;
    public SplashAd splashAd;
    public FullScreenVideoAd fullScreenVideoAd;

    public void init(Activity activity, String bdAppId) {
        BDAdConfig.init(activity, bdAppId);
    }

    public void load(Activity activity, String placementId, String platId, String advertId,
                     CJFullListener listener, AdCallback callback) {
        // placementId is sent as the report's request id, as in the error report below, so both
        // reports carry the same id.
        AdRequester.reportRequest(activity, 4, "bd", placementId, advertId);
        // Initialization repeats on every load, using the bdAppId that CJMobileAd.init copied.
        init(activity, AdConfig.bdAppId);
        fullScreenVideoAd = new FullScreenVideoAd(activity, platId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // The callback learns which platform won before the app's listener runs.
                callback.onLoadSuccess("bd");
                listener.onLoad();
            }

            @Override
            public void onAdFailed(String reason) {
                AdRequester.reportError(activity, 4, "bd", placementId, advertId, reason);
                // Only the callback hears of the failure. The app's listener gets no onError here,
                // and the walk tries the next entry.
                callback.onLoadFailed();
            }

            @Override
            public void onAdShow() {
                listener.onShow();
                // This Baidu listener has no separate play-start event, so the show also counts as
                // the video start.
                listener.onVideoStart();
            }

            @Override
            public void onAdClick() {
                listener.onClick();
            }

            @Override
            public void playCompletion() {
                listener.onVideoEnd();
            }

            @Override
            public void onAdClose(float playScale) {
                listener.onClose();
            }
        });
        // The field keeps the ad so it can be shown once onLoad has arrived.
        fullScreenVideoAd.load();
    }

    /** width and height are not needed: the Baidu splash fills the container it is shown in. */
    public void load(Activity activity, String advertId, String dataKey, String platId, int width, int height,
                     CJSplashListener listener, AdCallback callback) {
        // Splash reports use ad type 1, and dataKey is sent as the report's request id.
        AdRequester.reportRequest(activity, 1, "bd", dataKey, advertId);
        init(activity, AdConfig.bdAppId);
        splashAd = new SplashAd(activity, platId, new SplashAd.SplashAdListener() {
            @Override
            public void onADLoaded() {
                callback.onLoadSuccess("bd");
                listener.onLoad();
            }

            @Override
            public void onAdFailed(String reason) {
                AdRequester.reportError(activity, 1, "bd", dataKey, advertId, reason);
                callback.onLoadFailed();
            }

            @Override
            public void onAdPresent() {
                listener.onShow();
            }

            @Override
            public void onAdClick() {
                listener.onClick();
            }

            @Override
            public void onAdDismissed() {
                listener.onClose();
            }
        });
        splashAd.load();
    }
}
