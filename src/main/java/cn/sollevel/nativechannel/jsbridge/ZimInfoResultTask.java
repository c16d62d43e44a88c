/*
 * Runnable that calls the page's loadZIMCallback with the payload's JSON text; JsBridge.zimGetInfo
 * uses it to return the face SDK meta info.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class ZimInfoResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public ZimInfoResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:loadZIMCallback(").append(payload).append(")").toString());
    }
}
