package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJFullScreenVideo;
import cj.mobile.listener.CJFullListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends each full-screen video event to the page and shows the ad once it has loaded. */
public class FullScreenVideoAdListener implements CJFullListener {
    public final JsBridge bridge;
    public final CJFullScreenVideo fullScreenVideo;

    public FullScreenVideoAdListener(JsBridge bridge, CJFullScreenVideo fullScreenVideo) {
        this.bridge = bridge;
        this.fullScreenVideo = fullScreenVideo;
    }

    /** Sends {eventType, adType "fullScreenVideo", then the given key/value pairs}. */
    public void send(String eventType, String... pairs) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", eventType);
            result.put("adType", "fullScreenVideo");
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
        fullScreenVideo.showAd(bridge.activity);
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
