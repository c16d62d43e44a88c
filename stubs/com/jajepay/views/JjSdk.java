package com.jajepay.views;

import com.jajepay.open.IncentiveAd;

import adstub.StubAds;

/** Stand-in for the Jajepay ad SDK's entry point (the vendor's SDK is not part of this project). */
public class JjSdk {
    /** Set by tests: every Jajepay load answers with an error. */
    public static boolean loadError;

    public interface IncentiveAdListener {
        void onAdLoad(IncentiveAd ad);

        void onError(int code, String msg);
    }

    public static void requestIncentiveAd(String posId, IncentiveAdListener listener) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (loadError) {
                    listener.onError(-1, "no ad");
                } else {
                    listener.onAdLoad(new IncentiveAd());
                }
            }
        });
    }
}
