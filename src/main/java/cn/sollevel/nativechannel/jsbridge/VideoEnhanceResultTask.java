/*
 * Runnable that calls the page's videoEnhanceResultCallback with the payload's JSON text;
 * VideoEnhanceRewardListener posts it on the UI thread after each reward.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class VideoEnhanceResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public VideoEnhanceResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:videoEnhanceResultCallback(").append(payload).append(")").toString());
    }
}
