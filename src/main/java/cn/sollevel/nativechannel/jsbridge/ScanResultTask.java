/*
 * Runnable that calls the page's loadScanCallback with the payload's JSON text; it must run on the
 * UI thread because it drives the WebView.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class ScanResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public ScanResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:loadScanCallback(").append(payload).append(")").toString());
    }
}
