/*
 * Gathers reward-video settings through chained setters and opens CJVideoContentActivity with them
 * as intent extras. The reward listener does not travel in the intent; showPage places it in a
 * static field on StorageUtil instead.
 */
package cj.mobile;

import android.app.Activity;
import android.content.Intent;

import cj.mobile.storage.StorageUtil;
import cj.mobile.content.videoContent.CJVideoContentActivity;
import cj.mobile.listener.CJRewardListener;

/**
 * 视频内容强化
 */
public class CJVideoEnhance {
    public String videoFlowId;
    public String rewardId;
    public int rewardTime;
    public int rewardCount;
    public int rewardCountNow;

    /**
     * Every setter returns this for chaining, and they may be called in any order.
     */
    public CJVideoEnhance setVideoFlowId(String videoFlowId) {
        this.videoFlowId = videoFlowId;
        return this;
    }

    public CJVideoEnhance setRewardId(String rewardId) {
        this.rewardId = rewardId;
        return this;
    }

    public CJVideoEnhance setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
        return this;
    }

    public CJVideoEnhance setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public CJVideoEnhance setRewardCountNow(int rewardCountNow) {
        this.rewardCountNow = rewardCountNow;
        return this;
    }

    /**
     * Each call overwrites the static listener, so only the most recent one is held. Fields that
     * were never set go out as null strings or zero ints.
     */
    public void showPage(Activity activity, CJRewardListener listener) {
        StorageUtil.rewardListener = listener;
        Intent intent = new Intent(activity, CJVideoContentActivity.class);
        // videoFlowId is sent under the key videoContentId.
        intent.putExtra("videoContentId", videoFlowId);
        intent.putExtra("rewardId", rewardId);
        intent.putExtra("rewardCount", rewardCount);
        intent.putExtra("rewardTime", rewardTime);
        intent.putExtra("rewardCountNow", rewardCountNow);
        activity.startActivity(intent);
    }
}
