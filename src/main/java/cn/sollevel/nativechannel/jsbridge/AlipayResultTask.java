/*
 * Runnable that hands an Alipay payment result to the page by calling the global
 * alipayResultCallback function with the payload's JSON text.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class AlipayResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public AlipayResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:alipayResultCallback(").append(payload).append(")").toString());
    }
}
