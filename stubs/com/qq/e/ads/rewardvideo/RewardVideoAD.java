package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's RewardVideoAD (the vendor's SDK is not part of this project). */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** Asked only before a download starts; the stand-in's ads start none. */
    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.loadError) {
                    listener.onError(new AdError(5004, "no ad"));
                } else {
                    listener.onADLoad();
                }
            }
        });
    }

    /** Show (the video starts with it), then once played: complete, reward, close. */
    public void showAD() {
        listener.onADShow();
        StubAds.afterPlay(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
