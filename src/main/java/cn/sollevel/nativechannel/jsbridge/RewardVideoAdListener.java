/*
 * Forwards every callback of one CJRewardVideo to the page through BridgeAdListener.send under the
 * ad type "rewardVideo". The reward's requestId and the error's code and message go along as extra
 * key/value pairs. onLoad at once shows the held video on the bridge's activity, so the page never
 * asks for the show separately.
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

/** Sends each reward video event to the page and shows the ad once it has loaded. */
public class RewardVideoAdListener extends BridgeAdListener implements CJRewardListener {
    public final CJRewardVideo rewardVideo;

    public RewardVideoAdListener(JsBridge bridge, CJRewardVideo rewardVideo) {
        super(bridge, "rewardVideo");
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void onLoad() {
        send("onLoad");
        // send runs first, so the page gets onLoad ahead of the show events, the reward and the
        // close that follow.
        rewardVideo.showAd(bridge.activity);
    }

    @Override
    public void onReward(String requestId) {
        send("onReward", "requestId", requestId);
    }

    @Override
    public void onShow() {
        send("onShow");
    }

    @Override
    public void onClick() {
        send("onClick");
    }

    @Override
    public void onClose() {
        send("onClose");
    }

    @Override
    public void onVideoStart() {
        send("onVideoStart");
    }

    @Override
    public void onVideoEnd() {
        send("onVideoEnd");
    }

    @Override
    public void onError(String code, String msg) {
        send("onError", "code", code, "msg", msg);
    }
}
