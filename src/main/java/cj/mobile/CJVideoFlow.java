/*
 * Loads a draw-style video-flow ad for a slot. It fetches an ordered source list from the server
 * and tries the sources one at a time until a platform loader takes one. loadAd resets the indexes
 * and posts the request. handleResponse, fed by the live reply or on network failure by the cached
 * one, stores the list, flow id and loop mode, then posts message 2. Message 2 scans from
 * currentIndex and starts the first enabled source with a non-empty id. The loaders report back
 * through callback, whose onLoadFailed posts message 2 again so the scan resumes at the next
 * source. Once the list runs out, message 1 passes errorCode and errorMessage to the listener.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.platform.CsjBannerLoader;
import cj.mobile.platform.CsjDrawAdListener;
import cj.mobile.platform.GdtBannerLoader;
import cj.mobile.platform.KsFullScreenLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.listener.CJVideoFlowListener;
import cj.mobile.core.AdCallback;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.util.AdLoaderFactory;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJVideoFlow {
    public Activity activity;
    /**
     * Set to the platform name when a loader reports success.
     */
    public String state;
    public String flowId;
    /**
     * Initialised so that getAdType does not return null before any callback has run.
     */
    public String adType = "";
    public String errorCode;
    public String errorMessage;
    public CJVideoFlowListener listener;
    public CsjBannerLoader csjLoader;
    public KsFullScreenLoader ksLoader;

    public String getAdType() {
        return adType;
    }

    public GdtBannerLoader gdtLoader;
    public JSONArray adList;
    /**
     * Next scan position. It runs from startIndex toward startIndex + length and is wrapped with
     * modulo when an entry is read.
     */
    public int currentIndex;
    /**
     * When it is 1, the scan start is restored from per-slot storage and saved back after each
     * attempt, so successive loads rotate through the sources.
     */
    public int loopMode;
    public int startIndex;
    public String advertId;
    public int width;
    public int height;

    //task处理
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //走失败里面
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    // Stops before any platform SDK is touched if the activity is gone or going,
                    // and reports the failure through message 1.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        errorCode = "";
                        errorMessage = "";
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    // With a null or empty list the length is 0, so the loop condition fails at
                    // once; the modulo below is then never evaluated and the code falls through to
                    // the failure report.
                    int length = adList == null ? 0 : adList.length();
                    // Example: with length 3 and startIndex 2, i takes the values 2, 3 and 4,
                    // which read positions 2, 0 and 1. currentIndex is advanced before each
                    // attempt, so a retry after onLoadFailed starts with the source after the one
                    // that failed.
                    for (int i = currentIndex; i < (startIndex + length); i++) {
                        JSONObject jsonObject = adList.optJSONObject(i % length);
                        currentIndex++;
                        if (loopMode == 1) {
                            // Saved after the increment, so the next loadAd for this slot begins
                            // with the source after the one just tried.
                            StorageUtil.saveIndex(activity, advertId, currentIndex);
                        }
                        String plat = jsonObject.optString("plat");
                        String platId = jsonObject.optString("");
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        switch (plat) {
                            case "csj":
                                if (!TextUtils.isEmpty(platId) && AdConfig.csjEnabled) {
                                    platId = platId.trim();
                                    if (csjLoader == null) {
                                        csjLoader = new CsjBannerLoader();
                                    }
                                    // init is called before every CSJ load, including when the
                                    // loader is reused on a retry.
                                    csjLoader.init();
                                    // The width and height given to loadAd are passed through
                                    // StorageUtil.convertSize; exactly one ad is requested.
                                    AdSlot adSlot = new AdSlot.Builder().setCodeId(platId)
                                            .setExpressViewAcceptedSize(StorageUtil.convertSize(activity, width), StorageUtil.convertSize(activity, height))
                                            .setAdCount(1)
                                            .build();
                                    // CsjDrawAdListener receives callback, so a CSJ failure feeds
                                    // back into this scan through onLoadFailed.
                                    AdLoaderFactory.createAdNative(activity, 7, "", flowId, advertId, activity)
                                            .loadExpressDrawFeedAd(adSlot, new CsjDrawAdListener(csjLoader, activity, flowId, advertId, callback, listener));
                                    // Returning leaves currentIndex just past this source; the
                                    // scan waits for callback to continue it.
                                    return;
                                }
                                break;
                            case "gdt":
                                if (!TextUtils.isEmpty(platId) && AdConfig.gdtEnabled) {
                                    platId = platId.trim();
                                    if (gdtLoader == null) {
                                        gdtLoader = new GdtBannerLoader();
                                    }
                                    gdtLoader.load(activity, platId, flowId, advertId, listener, callback);
                                    return;
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(platId) && AdConfig.ksEnabled) {
                                    platId = platId.trim();
                                    if (ksLoader == null) {
                                        ksLoader = new KsFullScreenLoader();
                                    }
                                    ksLoader.load(activity, platId, flowId, advertId, listener, callback);
                                    return;
                                }
                                break;
                        }
                    }
                    // Reached when every remaining entry was skipped because of a disabled
                    // platform, an empty id or an unmatched platform name.
                    AdRequester.reportFillFailure(activity, flowId);
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    /**
     * Shared by all three loaders; it is the only path by which a failed attempt moves on to the
     * next source.
     */
    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            // Re-posts message 2. The scan resumes from currentIndex, and once the list is
            // exhausted it ends in the fill-failure report.
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onLoadSuccess(String plat) {
            state = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
            // Network ids not listed here leave adType unchanged.
            switch (networkId) {
                case 9:
                    adType = "";
                    break;
                case 13:
                    adType = "";
                    break;
                case 16:
                    adType = "";
                    break;
                case 19:
                    adType = "";
                    break;
                case 21:
                    adType = "";
                    break;
                case 27:
                    adType = "";
                    break;
            }
        }
    };

    /**
     * Unlike the content variant, code 1 always posts message 2 even when data is missing or
     * empty. The scan then finds length 0 and reports a fill failure. Other codes and unparsable
     * JSON go to message 1.
     */
    public final void handleResponse(String response, String fallbackFlowId) {
        LogUtil.debug("videoFlow-http", response);
        try {
            JSONObject responseObject = new JSONObject(response);
            int code = responseObject.optInt("code");//状态码
            String message = responseObject.optString("message");//状态响应消息
            if (code == 1) {//1为成功
                adList = responseObject.optJSONArray("data");//数据
                if (fallbackFlowId.equals("")) {
                    this.flowId = responseObject.optString("");
                } else {
                    flowId = fallbackFlowId;
                }
                // Any value other than 1 keeps startIndex and currentIndex at the 0 that loadAd
                // set.
                loopMode = responseObject.optInt("");
                if (loopMode == 1) {
                    // A stored index that exceeds the list length is wrapped by the modulo in the
                    // scan. Example: stored 5 with length 3 reads positions 2, 0 and 1.
                    startIndex = StorageUtil.getIndex(activity, advertId);
                    currentIndex = startIndex;
                }
                LogUtil.debug("videoFlow-index", startIndex + "");
                handler.sendEmptyMessage(2);
            } else {
                LogUtil.debug("http-code", code + "--" + message);
                errorCode = code + "";
                errorMessage = message;
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //走失败里面
            errorCode = "";
            errorMessage = "";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * @param advertId 广告位ID
     * @param width    宽
     * @param height   高
     * @param listener 加载监听
     */
    public void loadAd(Activity activity, String advertId, int width, int height, CJVideoFlowListener listener) {
        // Fails synchronously through the listener, not the handler, and before any field is set.
        if (!AdConfig.initSuccess) {
            listener.onError("", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // Reset so that a reused instance scans from the start; loop mode 1 replaces these values
        // in handleResponse.
        startIndex = 0;
        currentIndex = 0;
        LogUtil.info("", advertId);
        Map<String, Object> query = new HashMap<>();
        query.put("app\u212aey", AdConfig.appKey);
        query.put("advertId", advertId);
        AdRequester.post(activity, "", query, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // Falls back to the last stored reply for this slot and uses a newly created
                // request id as its flow id; if nothing is stored, the failure goes straight to
                // message 1.
                if (StorageUtil.getString(activity, AdLoaderFactory.builder("") + CJVideoFlow.this.advertId).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    handleResponse(StorageUtil.getString(activity, AdLoaderFactory.builder("") + CJVideoFlow.this.advertId), AdConfig.createRequestId());
                }
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response, "");
                // Stored whatever the reply's code, so an error reply also becomes the cached
                // fallback.
                StorageUtil.putString(activity, AdLoaderFactory.builder("") + CJVideoFlow.this.advertId, response);
            }
        });
    }
}
