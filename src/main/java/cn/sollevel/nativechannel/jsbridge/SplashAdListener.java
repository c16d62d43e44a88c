/*
 * Reports every splash ad event to the page as a JSON object whose eventType is the callback name
 * and whose adType is "splash". Each object goes through JsBridge.sendAdResult to
 * loadAdResultCallback. cjLoadAnShowSplashAd creates one instance per call and stores it in
 * SplashListenerHolder, so events reach the bridge that started the splash. All five callbacks
 * send something; none is ignored.
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.listener.CJSplashListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdListener implements CJSplashListener {
    public final JsBridge bridge;

    public SplashAdListener(JsBridge bridge) {
        this.bridge = bridge;
    }


    /**
     * Only onError adds fields, the SDK's code and msg, giving
     * {"eventType":"onError","adType":"splash","code":..,"msg":..}.
     */
    @Override
    public void onError(String code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onError");
            result.put("adType", "splash");
            result.put("code", code);
            result.put("msg", msg);
            // sendAdResult switches to the UI thread itself, so these callbacks may arrive on any
            // thread.
            bridge.sendAdResult(bridge.activity, result);


        } catch (JSONException e) {
            // If put throws, the event is dropped after the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onClose");
            result.put("adType", "splash");
            bridge.sendAdResult(bridge.activity, result);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {

        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onShow");
            result.put("adType", "splash");

            bridge.sendAdResult(bridge.activity, result);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick() {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onClick");
            result.put("adType", "splash");
            bridge.sendAdResult(bridge.activity, result);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoad() {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", "onLoad");
            result.put("adType", "splash");
            bridge.sendAdResult(bridge.activity, result);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
