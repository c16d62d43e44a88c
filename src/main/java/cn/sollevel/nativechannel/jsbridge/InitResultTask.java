/*
 * Runnable that calls the page's initCallback with the payload's JSON text; it must run on the UI
 * thread, as CjInitCallback arranges.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class InitResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public InitResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:initCallback(").append(payload).append(")").toString());
    }
}
