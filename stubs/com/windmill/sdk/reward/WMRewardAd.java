package com.windmill.sdk.reward;

import android.app.Activity;

import adstub.StubAds;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/** Stand-in for the ToBid SDK's reward video ad. */
public class WMRewardAd {
    private final AdInfo info = new AdInfo(9);
    private WMRewardAdListener listener;

    /**
     * Ignores both arguments; the SDK loads the request's placement, while this stub only checks
     * WindMillAd.loadError.
     */
    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            public void run() {
                if (WindMillAd.loadError) {
                    listener.onVideoAdLoadError(1, "no ad");
                } else {
                    listener.onVideoAdLoadSuccess(info);
                }
            }
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        listener.onVideoAdPlayStart(info);
        StubAds.afterPlay(new Runnable() {
            public void run() {
                listener.onVideoAdPlayEnd(info);
                listener.onVideoRewarded(info);
                listener.onVideoAdClosed(info);
            }
        });
    }
}
