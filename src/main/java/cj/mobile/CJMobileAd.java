/*
 * Initializes the SDK and keeps a device id for each install. init stores the app id in AdConfig
 * and posts it to /init through AdRequester. On a successful answer it copies each platform
 * switch, app id and count from the data object into AdConfig, then sets initSuccess and calls the
 * listener. getCJDeviceId reads a random id from StorageUtil, or creates and stores one.
 */
package cj.mobile;

import android.app.Application;
import android.content.Context;

import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.listener.CJInitListener;
import cj.mobile.storage.StorageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Starts the SDK: asks the ad server which platforms are on for the app. */
public class CJMobileAd {
    public static void init(Application application, String appId, CJInitListener listener) {
        // This is set before the request, so AdConfig.appKey holds the id even when init fails.
        AdConfig.appKey = appId;
        Map<String, Object> map = new HashMap<>();
        map.put("app\u212aey", appId);
        AdRequester.post(application, "/init", map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // Any IOException, including a non-2xx status raised by AdRequester, is reported
                // as a poor network with a fixed message. Like every branch here, it runs on the
                // executor thread, not the main thread.
                listener.initFailed("网络状态较差，请稍后重试~");
            }

            @Override
            public void onResponse(String body) {
                try {
                    JSONObject response = new JSONObject(body);
                    // Only code 1 counts as success. A missing code reads as 0 and fails with the
                    // server's message, which is empty when the message is absent.
                    if (response.optInt("code") != 1) {
                        listener.initFailed(response.optString("message"));
                        return;
                    }
                    JSONObject data = response.optJSONObject("data");
                    // A missing data object leaves every switch false, every id empty and every
                    // count 0, instead of failing.
                    if (data == null) {
                        data = new JSONObject();
                    }
                    AdConfig.csjEnabled = data.optBoolean("csj");
                    AdConfig.gdtEnabled = data.optBoolean("gdt");
                    AdConfig.ksEnabled = data.optBoolean("ks");
                    AdConfig.bidEnabled = data.optBoolean("bid");
                    AdConfig.sigEnabled = data.optBoolean("sig");
                    AdConfig.bdEnabled = data.optBoolean("bd");
                    AdConfig.zyEnabled = data.optBoolean("zy");
                    AdConfig.ymEnabled = data.optBoolean("ym");
                    AdConfig.jjEnabled = data.optBoolean("jj");
                    AdConfig.newsEnabled = data.optBoolean("news");
                    AdConfig.ksAppId = data.optString("ksAppId");
                    AdConfig.bdAppId = data.optString("bdAppId");
                    AdConfig.bidAppId = data.optString("bidAppId");
                    AdConfig.sigAppId = data.optString("sigAppId");
                    AdConfig.sigAppKey = data.optString("sigAppKey");
                    AdConfig.ymMaxCount = data.optInt("ymMaxCount");
                    AdConfig.jjMaxCount = data.optInt("jjMaxCount");
                    // This is set only after every setting has been copied from data.
                    AdConfig.initSuccess = true;
                    listener.initSuccess();
                } catch (JSONException e) {
                    // A body that is not JSON ends in initFailed with a fixed message, and
                    // initSuccess keeps its old value.
                    listener.initFailed("数据解析失败");
                }
            }
        });
    }

    /** A device id that stays the same across calls, kept in the SDK's preferences. */
    public static String getCJDeviceId(Context context) {
        String id = StorageUtil.getString(context, "deviceId");
        // An empty stored value is taken as no id yet. A new UUID is stored and returned, and
        // later calls return that same value.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            StorageUtil.putString(context, "deviceId", id);
        }
        return id;
    }
}
