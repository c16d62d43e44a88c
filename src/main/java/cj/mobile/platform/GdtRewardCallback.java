package cj.mobile.platform;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

/** gdt reward video events → CJRewardVideo (the ad itself is kept on loader.rewardVideoAD by the caller). */
public class GdtRewardCallback implements RewardVideoADListener {
    private final GdtBannerLoader loader;
    private final Activity activity;
    private final String requestId;
    private final String advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public GdtRewardCallback(GdtBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onADLoad() {
        callback.onLoadSuccess("gdt");
        listener.onLoad();
    }

    @Override
    public void onADShow() {
        // gdt has no own video-start event: the video starts as the ad shows.
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onReward() {
        AdRequester.reportReward(activity, "gdt", requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onADClose() {
        listener.onClose();
    }

    @Override
    public void onError(AdError error) {
        GdtBannerLoader.fail(activity, 5, requestId, advertId, error, callback);
    }
}
