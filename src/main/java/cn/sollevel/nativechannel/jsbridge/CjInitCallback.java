/*
 * Receives the ad SDK's init outcome and wraps it as a JSON object with a boolean result and a
 * message. It then posts an InitResultTask on the UI thread, so the page's initCallback receives
 * it.
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.listener.CJInitListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CjInitCallback implements CJInitListener {
    public final JsBridge bridge;


    @Override
    public void initFailed(String msg) {
        // A failure carries the SDK's own message text; if put throws, the page receives nothing
        // for this attempt.
        JSONObject result = new JSONObject();
        try {
            result.put("result", false);
            result.put("msg", msg);
            bridge.activity.runOnUiThread(new InitResultTask(bridge, result));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CjInitCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void initSuccess() {
        JSONObject result = new JSONObject();
        try {
            result.put("result", true);
            result.put("msg", "初始化成功");
            bridge.activity.runOnUiThread(new InitResultTask(bridge, result));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
