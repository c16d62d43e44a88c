package cj.mobile.platform;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJRewardListener;

/** gdt reward video events → CJRewardVideo (the ad itself is kept on loader.rewardVideoAD by the caller). */
public class GdtRewardCallback extends RewardCallback implements RewardVideoADListener {
    private final GdtBannerLoader loader;

    public GdtRewardCallback(GdtBannerLoader loader, Activity activity, String requestId, String advertId,
                             AdCallback callback, CJRewardListener listener) {
        super(activity, requestId, advertId, callback, listener);
        this.loader = loader;
    }

    @Override
    public void onADLoad() {
        loaded("gdt");
    }

    @Override
    public void onADShow() {
        // gdt has no own video-start event: the video starts as the ad shows.
        shown();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onReward() {
        rewarded("gdt", loader.userId, loader.extend);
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
