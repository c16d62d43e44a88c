package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK's RewardVideoADListener (the vendor's SDK is not part of this project). */
public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onVideoComplete();

    void onReward();

    void onADClose();

    void onError(AdError error);
}
