package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends each reward video event to the page and shows the ad once it has loaded. */
public class RewardVideoAdListener implements CJRewardListener {
    public final JsBridge bridge;
    public final CJRewardVideo rewardVideo;

    public RewardVideoAdListener(JsBridge bridge, CJRewardVideo rewardVideo) {
        this.bridge = bridge;
        this.rewardVideo = rewardVideo;
    }

    /** Sends {eventType, adType "rewardVideo", then the given key/value pairs}. */
    public void send(String eventType, String... pairs) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", eventType);
            result.put("adType", "rewardVideo");
            for (int i = 0; i < pairs.length; i += 2) {
                result.put(pairs[i], pairs[i + 1]);
            }
            bridge.sendAdResult(bridge.activity, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        send("onLoad");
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
