/*
 * Runnable that calls the page's newsPageResultCallback with the payload's JSON text;
 * NewsPageRewardListener posts it on the UI thread after a reward.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class NewsPageResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public NewsPageResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:newsPageResultCallback(").append(payload).append(")").toString());
    }
}
