/*
 * Runnable that calls the page's loadVersionResultCallback with the JSON built in
 * JsBridge.getVersion, which holds versionCode and versionName.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONObject;

public class VersionResultTask implements Runnable {
    public final JsBridge bridge;
    public final JSONObject payload;

    public VersionResultTask(JsBridge bridge, JSONObject payload) {
        this.bridge = bridge;
        this.payload = payload;
    }

    public void run() {
        bridge.webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:loadVersionResultCallback(").append(payload).append(")").toString());
    }
}
