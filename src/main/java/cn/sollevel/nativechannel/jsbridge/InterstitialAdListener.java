package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJInterstitial;
import cj.mobile.listener.CJInterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends each interstitial event to the page and shows the ad once it has loaded. */
public class InterstitialAdListener implements CJInterstitialListener {
    public final JsBridge bridge;
    public final CJInterstitial interstitial;

    public InterstitialAdListener(JsBridge bridge, CJInterstitial interstitial) {
        this.bridge = bridge;
        this.interstitial = interstitial;
    }

    /** Sends {eventType, adType "interstitial", then the given key/value pairs}. */
    public void send(String eventType, String... pairs) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", eventType);
            result.put("adType", "interstitial");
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
        interstitial.showAd(bridge.activity);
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
    public void onError(String code, String msg) {
        send("onError", "code", code, "msg", msg);
    }
}
