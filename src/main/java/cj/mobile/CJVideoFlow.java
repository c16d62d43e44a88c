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
    public String callbackValue;
    public String flowId;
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
    public JSONArray adToken;
    public int index;
    public int adMode;
    public int initialIndex;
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
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        errorCode = "";
                        errorMessage = "";
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    int length = adToken == null ? 0 : adToken.length();
                    for (int i = index; i < (initialIndex + length); i++) {
                        JSONObject jsonObject = adToken.optJSONObject(i % length);
                        index++;
                        if (adMode == 1) {
                            StorageUtil.saveIndex(activity, advertId, index);
                        }
                        String plat = jsonObject.optString("plat");
                        String plat_id = jsonObject.optString("");
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        switch (plat) {
                            case "csj":
                                if (!TextUtils.isEmpty(plat_id) && AdConfig.csjEnabled) {
                                    plat_id = plat_id.trim();
                                    if (csjLoader == null) {
                                        csjLoader = new CsjBannerLoader();
                                    }
                                    csjLoader.init();
                                    AdSlot adSlot = new AdSlot.Builder().setCodeId(plat_id)
                                            .setExpressViewAcceptedSize(StorageUtil.convertSize(activity, width), StorageUtil.convertSize(activity, height))
                                            .setAdCount(1)
                                            .build();
                                    AdLoaderFactory.createAdNative(activity, 7, "", flowId, advertId, activity)
                                            .loadExpressDrawFeedAd(adSlot, new CsjDrawAdListener(csjLoader, activity, flowId, advertId, callback, listener));
                                    return;
                                }
                                break;
                            case "gdt":
                                if (!TextUtils.isEmpty(plat_id) && AdConfig.gdtEnabled) {
                                    plat_id = plat_id.trim();
                                    if (gdtLoader == null) {
                                        gdtLoader = new GdtBannerLoader();
                                    }
                                    gdtLoader.load(activity, plat_id, flowId, advertId, listener, callback);
                                    return;
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(plat_id) && AdConfig.ksEnabled) {
                                    plat_id = plat_id.trim();
                                    if (ksLoader == null) {
                                        ksLoader = new KsFullScreenLoader();
                                    }
                                    ksLoader.load(activity, plat_id, flowId, advertId, listener, callback);
                                    return;
                                }
                                break;
                        }
                    }
                    AdRequester.reportFillFailure(activity, flowId);
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onLoadSuccess(String plat) {
            callbackValue = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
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

    public final void handleResponse(String response, String fallbackFlowId) {
        LogUtil.debug("videoFlow-http", response);
        try {
            JSONObject responseObject = new JSONObject(response);
            int code = responseObject.optInt("code");//状态码
            String message = responseObject.optString("message");//状态响应消息
            if (code == 1) {//1为成功
                adToken = responseObject.optJSONArray("data");//数据
                if (fallbackFlowId.equals("")) {
                    this.flowId = responseObject.optString("");
                } else {
                    flowId = fallbackFlowId;
                }
                adMode = responseObject.optInt("");
                if (adMode == 1) {
                    initialIndex = StorageUtil.getIndex(activity, advertId);
                    index = initialIndex;
                }
                LogUtil.debug("videoFlow-index", initialIndex + "");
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
        if (!AdConfig.initSuccess) {
            listener.onError("", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        initialIndex = 0;
        index = 0;
        LogUtil.info("", advertId);
        Map<String, Object> query = new HashMap<>();
        query.put("app\u212aey", AdConfig.appKey);
        query.put("advertId", advertId);
        AdRequester.post(activity, "", query, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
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
                StorageUtil.putString(activity, AdLoaderFactory.builder("") + CJVideoFlow.this.advertId, response);
            }
        });
    }
}
