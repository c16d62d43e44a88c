package com.iBookStar.views;

import com.iBookStar.YmRewardAd;
import com.iBookStar.YmScene;

import adstub.StubAds;

/** Stand-in for the iBookStar ad SDK's entry point (the vendor's SDK is not part of this project). */
public class YmConfig {
    /** Set by tests: every iBookStar load answers with an error. */
    public static boolean loadError;

    public interface RewardAdListener {
        void onRewardVideoAdLoad(YmRewardAd ad);

        void onError(int code, String msg);
    }

    public static class LoadManager {
        public void loadRewardAd(YmScene scene, RewardAdListener listener) {
            StubAds.post(new Runnable() {
                @Override
                public void run() {
                    if (loadError) {
                        listener.onError(-1, "no ad");
                    } else {
                        listener.onRewardVideoAdLoad(new YmRewardAd());
                    }
                }
            });
        }
    }

    public static LoadManager getLoadManager() {
        return new LoadManager();
    }
}
