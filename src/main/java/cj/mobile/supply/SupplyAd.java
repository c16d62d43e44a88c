/*
 * Posts the app key, advertId, requestId and count to /supply and parses the reply on the HTTP
 * callback's thread. The outcome is delivered to the LoadListener on the main looper. On success
 * the data object is kept as text in bean, together with the ids of that load; SupplyAdView parses
 * bean later. setCount must come before loadAd, because count is read when the request map is
 * built.
 */
package cj.mobile.supply;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's own fallback ad, served by the ad server's /supply. */
public class SupplyAd {
    /** How a supply load ends; told on the main looper. */
    public interface LoadListener {
        void onLoad();

        void onError(String msg);
    }

    /** The ad's JSON text: title, desc, duration (seconds). */
    public String bean;
    /**
     * Set only by a successful load, to the advertId that load used; requestId below works the
     * same way.
     */
    public String cjPosId;
    public String requestId;
    public int count;

    public void setCount(int count) {
        this.count = count;
    }

    public void loadAd(Activity activity, final String advertId, final String requestId,
                       final LoadListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", advertId);
        map.put("requestId", requestId);
        map.put("count", count);
        // Bound to the main looper, so each listener call runs on the main thread whatever thread
        // the HTTP layer calls back on.
        final Handler main = new Handler(Looper.getMainLooper());
        AdRequester.post(activity, "/supply", map, new HttpCallback() {
            @Override
            public void onFailure(final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into "null", so onError
                        // never gets a null.
                        listener.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                String msg;
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject data = object.optJSONObject("data");
                    // The default error text is the code joined to the message, e.g. code 0 and
                    // "no ad" give "0no ad".
                    msg = object.optInt("code") + object.optString("message");
                    // Success needs a code of exactly 1 and a data object; code 1 without data
                    // still ends in onError with the text above.
                    if (object.optInt("code") == 1 && data != null) {
                        // Written before the main-thread post, so onLoad sees the new bean.
                        bean = data.toString();
                        cjPosId = advertId;
                        SupplyAd.this.requestId = requestId;
                        // A null msg is the success marker for the branch on the main thread.
                        msg = null;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON ends in onError with the parser's message.
                    msg = e.getMessage();
                }
                // Copied to a final local so the anonymous Runnable can capture it.
                final String error = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onLoad();
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        });
    }
}
