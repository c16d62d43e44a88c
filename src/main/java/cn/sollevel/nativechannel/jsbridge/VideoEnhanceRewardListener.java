/*
 * Forwards only the video enhance reward event to JavaScript, as
 * {"eventType":"onReward","adType":"rewardVideo","requestId":...} through VideoEnhanceResultTask.
 * The remaining callbacks are empty, so the page learns nothing else.
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.listener.CJRewardListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoEnhanceRewardListener implements CJRewardListener {

    public final JsBridge bridge;

    public VideoEnhanceRewardListener(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReward(String requestId) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onReward");
            // The adType matches NewsPageRewardListener's, so the page tells the two apart only by
            // which callback function receives the event.
            result.put("adType", "rewardVideo");
            result.put("requestId", requestId);
            bridge.activity.runOnUiThread(new VideoEnhanceResultTask(bridge, result));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoEnd() {

    }
}
