/*
 * Requests a list of content sources for an ad slot from the server, caches the raw reply for that
 * slot, and hands the first usable source to a platform loader. loadVideoContent posts the
 * request. The live reply, or on network failure the cached reply, goes to handleResponse, which
 * stores the source array and flow id in fields and signals the handler. Message 2 runs
 * loadPlatform on the stored array, and message 1 reports errorCode and errorMessage to the
 * listener, so results reach the listener through the handler rather than straight from the HTTP
 * callback.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.platform.KsFullScreenLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.listener.CJVideoContentListener;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.util.AdLoaderFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频内容聚合
 */
public class CJVideoContent {
    public Activity activity;
    public CJVideoContentListener listener;
    public KsFullScreenLoader loader;
    /**
     * Set by handleResponse before message 2 is sent, because the handler reads it from this field
     * rather than from the message.
     */
    public JSONArray data;
    public String advertId;
    public String flowId;
    /**
     * Written just before message 1 is sent and read only when the handler runs, so a second
     * failure before delivery replaces the first one's values.
     */
    public String errorCode;
    public String errorMessage;
    //task处理
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //走失败里面
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    loadPlatform(data);
                    break;
            }
        }
    };

    /**
     * Stops at the first entry whose platform matches and has a non-empty id while that platform
     * is enabled. A null or empty array, or no qualifying entry, reports a fill failure for flowId
     * and then signals message 1.
     */
    public final void loadPlatform(JSONArray sources) {
        int length = sources == null ? 0 : sources.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = sources.optJSONObject(i);
            String plat = jsonObject.optString("plat");
            String platId = jsonObject.optString("");
            // Keeps only the text before the first dash, so "ks-2" becomes "ks". The check is > 0
            // rather than >= 0, so a value such as "-ks" is left unchanged.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            switch (plat) {
                case "":
                    if (!TextUtils.isEmpty(platId) && AdConfig.ksEnabled) {
                        platId = platId.trim();
                        // Created on first use and reused by later calls on this instance.
                        if (loader == null) {
                            loader = new KsFullScreenLoader();
                        }
                        loader.loadContent(activity, platId, listener);
                        // Returning here skips the fill-failure report below; the listener passed
                        // in receives the result from this point on.
                        return;
                    }
                    break;
            }
        }
        AdRequester.reportFillFailure(activity, flowId);
        errorCode = "";
        errorMessage = "";
        handler.sendEmptyMessage(1);
    }

    /**
     * onResponse passes an empty fallback, so the flow id comes from the reply; the cached-reply
     * path passes a newly created request id instead. Code 1 with a non-empty data array leads to
     * message 2. Code 1 with missing or empty data, any other code (with the server's code and
     * message), and unparsable JSON all lead to message 1.
     */
    public final void handleResponse(String response, String fallbackFlowId) {
        try {
            LogUtil.debug("videoContent-http", response);
            JSONObject responseObject = new JSONObject(response);
            int code = responseObject.optInt("code");//状态码
            String message = responseObject.optString("message");//状态响应消息
            if (code == 1) {//1为成功
                data = responseObject.optJSONArray("data");//数据
                if (fallbackFlowId.equals("")) {
                    this.flowId = responseObject.optString("");
                } else {
                    flowId = fallbackFlowId;
                }
                // optJSONArray gives null when data is absent or is not an array, so both cases
                // end here as a failure.
                if (data == null || data.length() == 0) {
                    errorCode = "";
                    errorMessage = "" + advertId + "'";
                } else {
                    handler.sendEmptyMessage(2);
                    return;
                }
            } else {
                errorCode = "" + code;
                errorMessage = message;
            }
            handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "";
            errorMessage = "";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Stores the activity, slot and listener before posting, because the HTTP callbacks and the
     * handler read them from these fields.
     */
    public void loadVideoContent(Activity activity, String advertId, CJVideoContentListener listener) {
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        Map<String, Object> query = new HashMap<>();
        query.put("app\u212aey", AdConfig.appKey);
        query.put("advertId", advertId);

        AdRequester.post(activity, "", query, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On network failure, if nothing is stored for this slot the failure is reported
                // directly; otherwise the stored reply is replayed.
                if (StorageUtil.getString(activity, AdLoaderFactory.builder("") + CJVideoContent.this.advertId).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    handleResponse(StorageUtil.getString(activity, AdLoaderFactory.builder("") + CJVideoContent.this.advertId), AdConfig.createRequestId());
                }
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response, "");
                // Stored after handleResponse whatever its code, so an error reply also becomes
                // the fallback for a later network failure.
                StorageUtil.putString(activity, AdLoaderFactory.builder("") + CJVideoContent.this.advertId, response);
            }
        });
    }
}
