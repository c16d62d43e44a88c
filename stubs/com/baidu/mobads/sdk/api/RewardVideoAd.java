package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu ad SDK's reward video ad (the vendor's SDK is not part of this project). */
public class RewardVideoAd extends FullScreenVideoAd {
    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean verified);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(context, adPlaceId, listener);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    @Override
    void played() {
        ((RewardVideoAdListener) listener).onRewardVerify(true);
    }
}
