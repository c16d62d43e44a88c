/*
 * The base for the bridge's ad listeners. Each subclass event calls send, which builds the JSON
 * object and passes it to JsBridge.sendAdResult together with the bridge's activity.
 */
package cn.sollevel.nativechannel.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends an ad's events to the page as {eventType, adType, then the given key/value pairs}. */
public abstract class BridgeAdListener {
    public final JsBridge bridge;
    public final String adType;

    public BridgeAdListener(JsBridge bridge, String adType) {
        this.bridge = bridge;
        this.adType = adType;
    }

    /**
     * pairs must alternate key and value, e.g. send("onError", "code", "40", "msg", "x") sends
     * {"eventType":"onError","adType":...,"code":"40","msg":"x"}.
     */
    public void send(String eventType, String... pairs) {
        JSONObject result = new JSONObject();
        try {
            result.put("eventType", eventType);
            result.put("adType", adType);
            for (int i = 0; i < pairs.length; i += 2) {
                // A later pair with the same key overwrites an earlier one, and so would a pair
                // keyed "eventType" or "adType".
                result.put(pairs[i], pairs[i + 1]);
            }
            bridge.sendAdResult(bridge.activity, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
