/*
 * Loads a splash ad for one ad slot, and later shows it, by trying ad networks in the order the
 * server returns. loadAd posts the slot id, and handleResponse turns the reply, or a cached copy
 * when the request fails, into adList. Handler message 2 then walks adList from currentIndex and
 * starts the first entry whose network is enabled and has a token. Each network loader gets
 * callback: a failure posts message 2 to try the next entry, and a success stores the platform in
 * state, which showAd uses to pick the loader whose ad goes into the container. When every entry
 * fails, one supply load may run before the error is reported, and destory cancels pending
 * messages and drops all loaders.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.platform.BaiduSplashLoader;
import cj.mobile.platform.BidBannerLoader;
import cj.mobile.platform.BidSplashCallback;
import cj.mobile.platform.CsjBannerLoader;
import cj.mobile.platform.CsjSplashCallback;
import cj.mobile.platform.GdtBannerLoader;
import cj.mobile.platform.KsFullScreenLoader;
import cj.mobile.platform.SigFullScreenLoader;
import cj.mobile.platform.SupplySplashLoader;
import cj.mobile.platform.ZySplashCallback;
import cj.mobile.platform.ZySplashLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.supply.SupplyAdView;
import cj.mobile.supply.SupplyLayoutListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.core.AdCallback;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.util.AdLoaderFactory;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.octopus.group.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏类<br>
 * 对外对象
 */
public class CJSplash {
    /**
     * Source entries from the last successful parse; each entry is read for "plat" and a token.
     */
    public JSONArray adList;
    /**
     * startIndex and currentIndex bound the walk: it covers positions from currentIndex up to
     * startIndex plus the entry count, and each position is read modulo the count.
     */
    public int startIndex;
    public int currentIndex;
    /**
     * When 1, currentIndex is saved per advertId, so the next loadAd starts after the last entry
     * tried.
     */
    public int loopMode;
    /**
     * A supplyCount of 1 or more allows one supply load after all entries fail; supplyLoaded keeps
     * that load to at most once per loadAd.
     */
    public int supplyCount;
    public boolean supplyLoaded;
    public Activity activity;
    public String advertId;
    public String dataKey;
    public CJSplashListener listener;
    public int width;
    public int height;
    public String errorCode;
    public String errorMessage;
    public BidBannerLoader bidLoader;
    public ZySplashLoader zyLoader;
    public CsjBannerLoader csjLoader;
    public GdtBannerLoader gdtLoader;
    public KsFullScreenLoader ksLoader;
    public SigFullScreenLoader sigLoader;
    public BaiduSplashLoader baiduLoader;
    public SupplySplashLoader supplyLoader;
    /**
     * Platform code of an ad that is loaded but not yet shown; it is empty when nothing is ready
     * and "destory" after destory.
     */
    public String state;
    /**
     * Set by onLoadSuccess and replaced by onAdType for some network ids; neither loadAd nor
     * showAd resets it.
     */
    public String adType = "";

    //主线程Handler
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so the source walk and every listener error call run on the
        // main thread, whatever thread posted the message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    // A missing, finishing or destroyed activity ends the walk with an error, and
                    // no network request is started on it.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        errorCode = "";
                        errorMessage = "";
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    int sourceCount = adList == null ? 0 : adList.length();
                    // Example: with startIndex 2, currentIndex 2 and three entries, positions 2, 3
                    // and 4 give entries 2, 0 and 1; after a full pass currentIndex equals
                    // startIndex plus the count, so a later message 2 skips the loop.
                    for (int i = currentIndex; i < startIndex + sourceCount; i++) {
                        JSONObject item = adList.optJSONObject(i % sourceCount);
                        // Advanced before the entry is tried, so a failure callback resumes at the
                        // next entry and does not repeat this one.
                        currentIndex = i + 1;
                        if (loopMode == 1) {
                            StorageUtil.saveIndex(activity, advertId, currentIndex);
                        }
                        String plat = item.optString("plat");
                        String token = item.optString("");
                        // Text from the first hyphen on is dropped, so "csj-2" is handled as
                        // "csj"; a hyphen at index 0 leaves the value unchanged.
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        // Each case starts at most one request and returns; an empty token or a
                        // disabled network breaks out to the next entry.
                        switch (plat) {
                            case "csj":
                                if (!TextUtils.isEmpty(token) && AdConfig.csjEnabled) {
                                    //支持穿山甲
                                    token = token.trim();
                                    if (csjLoader == null) {
                                        csjLoader = new CsjBannerLoader();
                                    }
                                    //开始穿山甲开屏广告请求
                                    csjLoader.init();
                                    // init is called on every attempt; the request passes the
                                    // token as the code id, width and height as the accepted image
                                    // size, and 2000 as the timeout argument of loadSplashAd.
                                    AdSlot adSlot = new AdSlot.Builder().setCodeId(token).setSupportDeepLink(true)
                                            .setImageAcceptedSize(width, height).build();
                                    AdLoaderFactory.createAdNative(activity, 1, "", dataKey, advertId, activity)
                                            .loadSplashAd(adSlot, new CsjSplashCallback(csjLoader, activity, dataKey, advertId, callback, listener), 2000);
                                    return;
                                }
                                break;
                            case "gdt":
                                if (!TextUtils.isEmpty(token) && AdConfig.gdtEnabled) {
                                    //支持广点通
                                    token = token.trim();
                                    if (gdtLoader == null) {
                                        gdtLoader = new GdtBannerLoader();
                                    }
                                    //开始广点通开屏广告请求，进行广点通开屏广告展示
                                    gdtLoader.load(activity, advertId, token, dataKey, listener, callback);
                                    return;
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(token) && AdConfig.ksEnabled) {
                                    //支持快手
                                    token = token.trim();
                                    if (ksLoader == null) {
                                        ksLoader = new KsFullScreenLoader();
                                    }
                                    //开始快手开屏广告请求，进行快手开屏广告展示
                                    ksLoader.load(activity, advertId, dataKey, token, listener, callback);
                                    return;
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(token) && AdConfig.sigEnabled) {
                                    //支持sigmob
                                    token = token.trim();
                                    if (sigLoader == null) {
                                        sigLoader = new SigFullScreenLoader();
                                    }
                                    //开始sigmob开屏广告请求，进行sigmob开屏广告展示
                                    sigLoader.load(activity, advertId, dataKey, token, listener, callback);
                                    return;
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(token) && AdConfig.bdEnabled) {
                                    //支持百度
                                    token = token.trim();
                                    if (baiduLoader == null) {
                                        baiduLoader = new BaiduSplashLoader();
                                    }
                                    //开始百度开屏广告请求，进行百度开屏广告展示
                                    baiduLoader.load(activity, advertId, dataKey, token, width, height, listener, callback);
                                    return;
                                }
                                break;
                            case "bid":
                                if (!TextUtils.isEmpty(token) && AdConfig.bidEnabled) {
                                    //支持bid
                                    token = token.trim();
                                    if (bidLoader == null) {
                                        bidLoader = new BidBannerLoader();
                                    }
                                    //开始bid开屏广告请求
                                    bidLoader.adType = 1;
                                    // adType and this name are set before reportRequest reads
                                    // adType, and the requested width and height travel as request
                                    // options.
                                    bidLoader.adTypeName = "splash";
                                    Map<String, Object> options = new HashMap<>();
                                    options.put("ad_key_width", width);
                                    options.put("ad_key_height", height);
                                    WMSplashAdRequest request = new WMSplashAdRequest(token, "", options);
                                    AdRequester.reportRequest(activity, bidLoader.adType, bidLoader.platform, dataKey, advertId);
                                    bidLoader.splashAd = new WMSplashAd(activity, request, new BidSplashCallback(bidLoader, callback, activity, dataKey, advertId, listener));
                                    // Only loads here; showAd later calls showAd on this same
                                    // WMSplashAd with the container.
                                    bidLoader.splashAd.loadAdOnly();
                                    return;
                                }
                                break;
                            case "zy":
                                if (!TextUtils.isEmpty(token) && AdConfig.zyEnabled) {
                                    //支持章鱼
                                    token = token.trim();
                                    if (zyLoader == null) {
                                        zyLoader = new ZySplashLoader();
                                    }
                                    //开始章鱼开屏广告请求
                                    zyLoader.adType = 1;
                                    // The request is reported before the ad is created; the
                                    // SplashAd receives the token and 3000L, and showAd later
                                    // calls show on it.
                                    AdRequester.reportRequest(activity, zyLoader.adType, zyLoader.platform, dataKey, advertId);
                                    zyLoader.splashAd = new SplashAd(activity, null, token, new ZySplashCallback(zyLoader, activity, dataKey, advertId, callback, listener), 3000L);
                                    zyLoader.splashAd.loadAd();
                                    return;
                                }
                                break;
                        }
                    }
                    // Traced: after a failed full pass with supplyCount 1, supplyLoaded is set and
                    // loadSupply runs; if supply also fails, message 2 finds the loop empty and
                    // supplyLoaded true, so the fill failure and the error follow.
                    if (supplyCount >= 1 && !supplyLoaded) {
                        //全部请求失败走补余
                        supplyLoaded = true;
                        LogUtil.debug("splash-Supply", "Supply");
                        loadSupply();
                        return;
                    }
                    AdRequester.reportFillFailure(activity, dataKey);
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    };
    /**
     * Handed to every network loader and to the supply loader; onLoadFailed posts message 2 to
     * continue with the next entry.
     */
    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            //失败后走下一个数据源
            handler.sendEmptyMessage(2);
        }

        // state drives showAd and isValid, while adType feeds getAdType.
        @Override
        public void onLoadSuccess(String plat) {
            //加载成功，赋值state，在showAd中进行对应平台展示
            state = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
            // For the listed network ids adType is replaced; any other id leaves it unchanged.
            switch (networkId) {
                case 9:
                case 13:
                case 16:
                case 19:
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
     * 设置开屏相关参数，加载方法<br>
     * 负责请求参数配置，以及请求任务执行<br>
     * 负责与服务器通信<br>
     * 外部接口<br>
     *
     * @param activity
     * @param advertId
     * @param width    期望view的宽（例如：360）
     * @param height   期望view的高 （例如：400）
     * @param listener
     */
    public void loadAd(final Activity activity, final String advertId, final int width, final int height, CJSplashListener listener) {
        // Without successful initialisation the listener gets an error at once, and no field is
        // changed.
        if (!AdConfig.initSuccess) {
            listener.onError("", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // Resetting these lets one instance load again, even after destory, because state leaves
        // "destory" here.
        supplyLoaded = false;
        state = "";
        startIndex = 0;
        currentIndex = 0;
        LogUtil.info("", advertId);
        Map<String, Object> map = new HashMap<>();
        //CJ平台配置的应用key
        map.put("app\u212aey", AdConfig.appKey);
        //CJ平台配置的广告位advertId
        map.put("advertId", advertId);
        AdRequester.post(activity, "", map, new HttpCallback() {
            @Override
            public void onResponse(String responseMessage) {
                // The reply is parsed first and then cached under a key built from advertId,
                // whatever its code, for replay when a later request fails.
                handleResponse(responseMessage, "");
                StorageUtil.putString(activity, AdLoaderFactory.builder("").append(CJSplash.this.advertId).toString(), responseMessage);
            }

            @Override
            public void onFailure(IOException e) {
                // With no cached reply the listener gets an error; otherwise the cached reply is
                // parsed, with the value from AdConfig.createRequestId() as dataKey.
                if (StorageUtil.getString(activity, AdLoaderFactory.builder("").append(CJSplash.this.advertId).toString()).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    handleResponse(StorageUtil.getString(activity, AdLoaderFactory.builder("").append(CJSplash.this.advertId).toString()), AdConfig.createRequestId());
                }
            }
        });
    }

    /**
     * 在应用可见后进行调用，内部提示有load成功展示，无loading状态提示<br>
     * 外部接口<br>
     *
     * @param viewGroup
     */
    public void showAd(ViewGroup viewGroup) {
        // After destory the call is ignored, and the listener is not notified.
        if ("destory".equals(state)) {
            //已经销毁之后，不进行页面调用
            return;
        }
        // Nothing has loaded yet, or the ad was already shown: the listener, if set, gets an
        // error.
        if (state == null || state.equals("")) {
            if (listener != null) {
                listener.onError("", "请先确认load成功，再进行展示");
            }
            return;
        }
        // For ks, csj and sup the container is cleared and the loader's view is added directly;
        // the other networks get the container through their own show call. state is then cleared
        // for every platform, so each loaded ad can be shown only once.
        switch (state) {
            case "ks":
                //ks---ks
                if (ksLoader.splashView != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(ksLoader.splashView);
                }
                break;
            case "sig":
                //sig---sig
                WindSplashAD windSplashAD = sigLoader.splashAd;
                if (windSplashAD != null) {
                    windSplashAD.show(viewGroup);
                }
                break;
            case "zy":
                SplashAd splashAd = zyLoader.splashAd;
                if (splashAd != null) {
                    splashAd.show(viewGroup);
                }
                break;
            case "gdt":
                SplashAD splashAD = gdtLoader.splashAd;
                if (splashAD != null) {
                    splashAD.showAd(viewGroup);
                }
                break;
            case "bd":
                com.baidu.mobads.sdk.api.SplashAd splash = baiduLoader.splashAd;
                if (splash != null) {
                    splash.show(viewGroup);
                }
                break;
            case "csj":
                //csj---csj
                if (csjLoader.splashAd != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(csjLoader.splashAd.getSplashView());
                }
                break;
            case "bid":
                //bid---bid
                WMSplashAd bidSplashAd = bidLoader.splashAd;
                if (bidSplashAd != null) {
                    bidSplashAd.showAd(viewGroup);
                }
                break;
            case "sup":
                //自渲染---自渲染
                SupplyAdView supplyAdView = supplyLoader.supplyAdView;
                if (supplyAdView != null) {
                    View adView = supplyAdView.adView;
                    if (adView != null) {
                        // The layout listener is registered before the view is added, so it is in
                        // place for the view's first layout pass.
                        adView.getViewTreeObserver().addOnGlobalLayoutListener(new SupplyLayoutListener(supplyAdView));
                        viewGroup.removeAllViews();
                        viewGroup.addView(supplyAdView.adView);
                    }
                }
                break;
        }
        //展示后重置状态
        state = "";
    }

    /**
     * 外部手动调用销毁
     */
    public void destory() {
        // Setting state first makes showAd a no-op and isValid false; removing all handler
        // messages stops a pending source walk or error call.
        state = "destory";
        handler.removeCallbacksAndMessages(null);
        //csj---csj
        if (csjLoader != null) {
            if (csjLoader.splashAd != null) {
                csjLoader.splashAd = null;
            }
            csjLoader = null;
        }
        //gdt---gdt
        if (gdtLoader != null) {
            if (gdtLoader.splashAd != null) {
                gdtLoader.splashAd = null;
            }
            gdtLoader = null;
        }
        //ks---ks
        if (ksLoader != null) {
            if (ksLoader.splashView != null) {
                ksLoader.splashView = null;
            }
            ksLoader = null;
        }
        //sig---sig
        if (sigLoader != null) {
            if (sigLoader.splashAd != null) {
                // Only the sig and bd ads are destroyed through their own destroy call; for the
                // other networks the references are just dropped.
                sigLoader.splashAd.destroy();
                sigLoader.splashAd = null;
            }
            sigLoader = null;
        }
        if (baiduLoader != null) {
            if (baiduLoader.splashAd != null) {
                baiduLoader.splashAd.destroy();
                baiduLoader.splashAd = null;
            }
            baiduLoader = null;
        }
        if (bidLoader != null) {
            if (bidLoader.splashAd != null) {
                bidLoader.splashAd = null;
            }
            bidLoader = null;
        }
        if (zyLoader != null) {
            if (zyLoader.splashAd != null) {
                zyLoader.splashAd = null;
            }
            zyLoader = null;
        }
        if (supplyLoader != null) {
            supplyLoader = null;
        }
    }

    /**
     * 配置自渲染具体请求<br>
     * 负责数据源相关解析判断，以及请求任务执行<br>
     */
    public final void loadSupply() {
        // The supply loader is created once and reused, and it reports through the same callback
        // and listener as the network loaders.
        if (supplyLoader == null) {
            supplyLoader = new SupplySplashLoader();
        }
        supplyLoader.load(activity, advertId, dataKey, listener, callback);
    }

    /**
     * 数据源解析<br>
     *
     * @param responseMessage
     * @param fallbackDataKey
     */
    public final void handleResponse(String responseMessage, String fallbackDataKey) {
        LogUtil.debug("splash-http", responseMessage);
        try {
            JSONObject response = new JSONObject(responseMessage);
            //code==1 成功
            int code = response.optInt("code");
            String message = response.optString("message");
            // Only code 1 is success; other codes reach the listener with the server message, and
            // unparsable JSON also gives an error.
            if (code == 1) {
                adList = response.optJSONArray("data");
                // A non-empty fallback, passed when a cached reply is replayed, replaces the data
                // key read from the response.
                if (fallbackDataKey.equals("")) {
                    dataKey = response.optString("");
                } else {
                    dataKey = fallbackDataKey;
                }
                supplyCount = response.optInt("");
                loopMode = response.optInt("");
                // Without loop mode the indices stay at the 0 set in loadAd; for example, a saved
                // index of 4 with three entries starts at entry 1.
                if (loopMode == 1) {
                    startIndex = StorageUtil.getIndex(activity, advertId);
                    currentIndex = startIndex;
                }
                LogUtil.debug("splash-index", "" + startIndex);
                handler.sendEmptyMessage(2);
            } else {
                LogUtil.debug("http-code", code + "--" + message);
                errorCode = code + "";
                errorMessage = message;
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "";
            errorMessage = "";
            handler.sendEmptyMessage(1);
        }
    }

    public String getAdType() {
        return adType;
    }

    /**
     * 判断当前广告是否valid
     * @return
     */
    public boolean isValid(){
        // True only between a successful load and the next showAd, destory or loadAd call.
        return state!=null&&!state.equals("")&&!state.equals("destory");
    }
}
