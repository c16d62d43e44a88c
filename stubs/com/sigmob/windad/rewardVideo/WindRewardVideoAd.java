/*
 * The request is ignored, and the reward always follows StubAds.afterPlay unless destroy has
 * cleared the listener.
 */
package com.sigmob.windad.rewardVideo;

import adstub.StubAds;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

/** Stand-in for the Sigmob SDK's reward video ad; after destroy() it tells nothing more. */
public class WindRewardVideoAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (WindAds.loadError) {
                    listener.onRewardAdLoadError(1, "no ad");
                } else {
                    listener.onRewardAdLoadSuccess();
                }
            }
        });
    }

    public void show(HashMap<String, String> options) {
        listener.onRewardAdPlayStart();
        StubAds.afterPlay(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRewardAdPlayEnd();
                    listener.onRewardAdRewarded();
                    listener.onRewardAdClosed();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
