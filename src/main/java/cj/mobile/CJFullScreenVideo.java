/*
 * Loads a full-screen video ad by fetching an ordered list of ad sources for an advert id and
 * trying them one at a time until one loads. loadAd posts the request and falls back to a cached
 * copy of an earlier response if the request fails. parseResponse stores the source list and posts
 * message 2 to the main-thread handler, which starts the next eligible source. A failed source
 * calls adCallback.onLoadFailed, which posts message 2 again, while a successful one records its
 * platform so showAd can display it. Message 1 reports the stored errorCode and errorMessage to
 * the listener.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.platform.BaiduSplashLoader;
import cj.mobile.platform.BidAdListener;
import cj.mobile.platform.BidBannerLoader;
import cj.mobile.platform.CsjBannerLoader;
import cj.mobile.platform.GdtBannerLoader;
import cj.mobile.platform.KsFullScreenLoader;
import cj.mobile.platform.SigFullScreenLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.listener.CJFullListener;
import cj.mobile.core.AdCallback;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.util.AdLoaderFactory;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable per-instance state for one load/show cycle, shared between the HTTP callback, the
 * handler and the platform loaders; loadAd must be called before showAd.
 */
public class CJFullScreenVideo {
    /**
     * Checked by the handler before each load attempt; loading is skipped if this activity is
     * finishing or destroyed.
     */
    public Activity activity;
    public BaiduSplashLoader bdLoader;
    public CsjBannerLoader csjLoader;
    public GdtBannerLoader gdtLoader;
    public KsFullScreenLoader ksLoader;
    /**
     * Each loader is created lazily on first use and reused by later attempts and loads until
     * destory clears it.
     */
    public SigFullScreenLoader sigLoader;
    public BidBannerLoader bidLoader;

    /**
     * Source entries in priority order, each read for a "plat" prefix and an ad id.
     */
    public JSONArray adList;
    public int startIndex; //存储的-携带用户轮询索引
    public int currentIndex; //当前循环到的索引

    public String advertId; //自己后台申请的id，必传
    public String placementId; //接口返回或缓存的id
    public CJFullListener listener;
    public String platform; //暂存平台
    /**
     * When 1, the rotation index is read from and written to storage per advertId, so successive
     * loads start at different entries.
     */
    public int loopMode; //是否循环拉取
    /**
     * Always assigned before message 1 is sent, because the handler reads these fields instead of
     * message arguments.
     */
    public String errorCode, errorMessage;

    /**
     * Set on a successful load and possibly cleared by onAdType; returned by getAdType.
     */
    public String adType = "";

    /**
     * Parses a server or cached response and hands control to the handler: code 1 leads to a load
     * attempt via message 2, any other code or malformed JSON leads to an error via message 1.
     */
    public final void parseResponse(String response, String cacheAdId) {
        LogUtil.debug("fullscreen-http", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            if (code == 1) {
                adList = jsonObject.optJSONArray("data");
                // The live network path passes an empty cacheAdId, so the id comes from the
                // response; the cache fallback passes a fresh request id instead.
                if (cacheAdId.equals("")) {
                    placementId = jsonObject.optString("");
                } else {
                    placementId = cacheAdId;
                }
                loopMode = jsonObject.optInt("");
                // Without loop mode, startIndex and currentIndex stay at the 0 that loadAd set, so
                // every load starts at the first entry.
                if (loopMode == 1) {
                    startIndex = StorageUtil.getIndex(activity, advertId);
                    currentIndex = startIndex;
                }
                LogUtil.debug("fullscreen-index", startIndex + "");
                // The message moves the loading work onto the main looper, whichever thread
                // delivered the response.
                handler.sendEmptyMessage(2);
            } else {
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

    /**
     * Runs on the main looper, so listener calls and platform loads happen on the main thread;
     * messages are 1 for an error and 2 to try the next source.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    // The loop resumes from currentIndex, so each message 2 sent after a failure
                    // continues after the source that just failed.
                    int i = currentIndex;
                    if (activity != null &&
                            !activity.isFinishing() &&
                            !activity.isDestroyed()) {
                        int len = adList == null ? 0 : adList.length();
                        // The bound is startIndex plus the list length, so each entry is tried at
                        // most once per load; with startIndex 2 and length 3, i goes 2, 3, 4 and
                        // visits entries 2, 0, 1.
                        for (; i < startIndex + len; i++) {
                            JSONObject jsonObject = adList.optJSONObject(i % len);
                            // Advanced before the load starts, so a later onLoadFailed skips this
                            // entry instead of retrying it.
                            currentIndex += 1;
                            if (loopMode == 1) {
                                // Persisting each step means the next loadAd in loop mode begins
                                // one past the last entry attempted.
                                StorageUtil.saveIndex(activity, advertId, currentIndex);
                            }
                            String plat = jsonObject.optString("plat");
                            String adId = jsonObject.optString("");
                            // Only the part before the first hyphen selects the platform, so
                            // "gdt-x" is handled as "gdt"; a hyphen at position 0 is left in
                            // place.
                            if (plat.indexOf("-") > 0) {
                                plat = plat.substring(0, plat.indexOf("-"));
                            }
                            switch (plat) {
                                case "bd":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.bdEnabled) {
                                        adId = adId.trim();
                                        if (bdLoader == null) {
                                            bdLoader = new BaiduSplashLoader();
                                        }
                                        bdLoader.load(activity, placementId,
                                                adId, advertId, listener, adCallback);
                                        // Returning leaves the loop paused; it continues only when
                                        // the loader reports failure through adCallback.
                                        return;
                                    }
                                    break;
                                case "ks":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.ksEnabled) {
                                        adId = adId.trim();
                                        if (ksLoader == null) {
                                            ksLoader = new KsFullScreenLoader();
                                        }
                                        ksLoader.load(activity, placementId,
                                                adId, advertId, listener, adCallback);
                                        return;
                                    }
                                    break;
                                case "bid":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.bidEnabled) {
                                        adId = adId.trim();
                                        if (bidLoader == null) {
                                            bidLoader = new BidBannerLoader();
                                        }
                                        // This branch builds and loads the interstitial request
                                        // itself, reporting the request before the ad loads,
                                        // instead of delegating to a load method as the other
                                        // platforms do.
                                        bidLoader.adType = 4;
                                        bidLoader.adTypeName = "FullScreen";
                                        WMInterstitialAdRequest request = new WMInterstitialAdRequest(adId, "", null);
                                        AdRequester.reportRequest(activity, bidLoader.adType, bidLoader.platform,
                                                placementId, advertId);
                                        bidLoader.interstitialAd = new WMInterstitialAd(activity, request);
                                        bidLoader.interstitialAd.setInterstitialAdListener(new BidAdListener(bidLoader,
                                                activity, placementId, advertId, adCallback, listener));
                                        bidLoader.interstitialAd.loadAd();
                                        return;
                                    }
                                    break;
                                case "csj":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.csjEnabled) {
                                        adId = adId.trim();
                                        if (csjLoader == null) {
                                            csjLoader = new CsjBannerLoader();
                                        }
                                        csjLoader.load(activity, adId,
                                                advertId, placementId, listener, adCallback);
                                        return;
                                    }
                                    break;
                                case "gdt":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.gdtEnabled) {
                                        adId = adId.trim();
                                        if (gdtLoader == null) {
                                            gdtLoader = new GdtBannerLoader();
                                        }
                                        gdtLoader.load(activity, placementId,
                                                adId, advertId, listener, adCallback);
                                        return;
                                    }
                                    break;
                                case "sig":
                                    if (!TextUtils.isEmpty(adId) && AdConfig.sigEnabled) {
                                        adId = adId.trim();
                                        if (sigLoader == null) {
                                            sigLoader = new SigFullScreenLoader();
                                        }
                                        sigLoader.load(activity, placementId,
                                                adId, advertId, listener, adCallback);
                                        return;
                                    }
                                    break;
                            }
                        }
                        // Reached once every entry has been tried or skipped (disabled platform or
                        // empty id), so a fill failure is reported before the error.
                        AdRequester.reportFillFailure(activity, placementId);
                        errorCode = "";
                        errorMessage = "";
                    } else {
                        errorCode = "";
                        errorMessage = "";
                    }
                    // Both paths that fall through the loop end with the listener's onError.
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    /**
     * Receives results from the platform loaders and feeds them back into the rotation and the
     * show state.
     */
    public AdCallback adCallback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            // Posts message 2 rather than looping directly, so the next attempt runs on the main
            // thread after the current callback returns.
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onLoadSuccess(String plat) {
            // platform is the key that showAd switches on; setting it is what makes isValid return
            // true.
            platform = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
            // For the listed network ids adType is cleared; other ids leave the platform name in
            // place.
            switch (networkId) {
                case 9:
                case 13:
                case 16:
                case 19:
                case 21:
                case 27:
                    adType = "";
                    break;
            }
        }
    };

    /**
     * Marks the instance with the "destory" sentinel, which showAd and isValid both check, and
     * drops pending handler messages so no queued attempt or error runs afterward.
     */
    public void destory() {
        platform = "destory";
        handler.removeCallbacksAndMessages(null);
        if (csjLoader != null) {
            if (csjLoader.fullScreenVideoAd != null) {
                csjLoader.fullScreenVideoAd = null;
            }
            csjLoader = null;
        }
        if (gdtLoader != null) {
            if (gdtLoader.interstitialAd != null) {
                // Only the gdt and sig ad objects have destroy called here; the other loaders' ad
                // references are just cleared.
                gdtLoader.interstitialAd.destroy();
                gdtLoader.interstitialAd = null;
            }
            gdtLoader = null;
        }
        if (ksLoader != null) {
            if (ksLoader.fullScreenVideoAd != null) {
                ksLoader.fullScreenVideoAd = null;
            }
            ksLoader = null;
        }
        if (sigLoader != null) {
            if (sigLoader.interstitialAd != null) {
                sigLoader.interstitialAd.destroy();
                sigLoader.interstitialAd = null;
            }
            sigLoader = null;
        }
        if (bidLoader != null) {
            if (bidLoader.interstitialAd != null) {
                bidLoader.interstitialAd = null;
            }
            bidLoader = null;
        }
        if (bdLoader != null) {
            if (bdLoader.fullScreenVideoAd != null) {
                bdLoader.fullScreenVideoAd = null;
            }
            bdLoader = null;
        }
    }

    public void showAd(final Activity context) {
        // After destory nothing is shown and the listener is not notified.
        if ("destory".equals(platform)) {
            return;
        }
        // A non-empty platform is set only by onLoadSuccess, so showing requires a completed load.
        if (platform != null && !platform.equals("")) {
            switch (platform) {
                case "csj":
                    if (csjLoader.fullScreenVideoAd != null) {
                        csjLoader.fullScreenVideoAd.showFullScreenVideoAd(context);
                    }
                    break;
                case "gdt":
                    if (gdtLoader.interstitialAd != null) {
                        gdtLoader.interstitialAd.showFullScreenAD(context);
                    }
                    break;
                case "bd":
                    if (bdLoader.fullScreenVideoAd != null) {
                        bdLoader.fullScreenVideoAd.show();
                    }
                    break;
                case "ks":
                    if (ksLoader.fullScreenVideoAd != null) {
                        ksLoader.fullScreenVideoAd.showFullScreenVideoAd(context,
                                new KsVideoPlayConfig.Builder().build());
                    }
                    break;
                case "sig":
                    if (sigLoader.interstitialAd != null) {
                        sigLoader.interstitialAd.show(null);
                    }
                    break;
                case "bid":
                    if (bidLoader.interstitialAd != null) {
                        bidLoader.interstitialAd.show(context, null);
                    }
                    break;
            }
            // Clearing platform makes each loaded ad showable once; isValid is false until the
            // next successful load.
            platform = "";
        } else if (listener != null) {
            listener.onError("", "请先确认load成功，再进行展示");
        }
    }

    public String getAdType() {
        return adType;
    }

    /**
     * True only between a successful load and the next show or destory.
     */
    public boolean isValid() {
        if (platform != null && !platform.equals("") && !platform.equals("destory")) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing but report an error unless SDK initialization succeeded; otherwise it resets
     * the rotation state and requests the source list for advertId.
     */
    public void loadAd(final Activity context, String advertId, CJFullListener listener) {
        if (!AdConfig.initSuccess) {
            listener.onError("", "请检查初始化是否成功");
            return;
        }
        //每次请求前都需要清空部分参数
        activity = context;
        this.advertId = advertId;
        this.listener = listener;
        // Clearing platform makes isValid false until this new load succeeds.
        platform = "";
        startIndex = 0;
        currentIndex = 0;
        LogUtil.info("", advertId);
        Map<String, Object> params = new HashMap<>();
        params.put("app\u212aey", AdConfig.appKey);
        params.put("advertId", advertId);
        AdRequester.post(context, "", params, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                parseResponse(response, "");
                // The raw response is cached under a key derived from advertId after it is parsed,
                // whatever its code, for use when a later request fails.
                StorageUtil.putString(context,
                        AdLoaderFactory.builder("").append(CJFullScreenVideo.this.advertId).toString(), response);
            }

            @Override
            public void onFailure(IOException e) {
                // With no cached response for this advertId, a network failure becomes an
                // immediate error.
                if (StorageUtil.getString(context,
                        AdLoaderFactory.builder("").append(CJFullScreenVideo.this.advertId).toString()).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    // The cached response goes through the same parsing and rotation as a live
                    // one, with a fresh request id as the placement id.
                    parseResponse(StorageUtil.getString(context,
                            AdLoaderFactory.builder("").append(CJFullScreenVideo.this.advertId).toString()),
                            AdConfig.createRequestId());
                }
            }
        });
    }
}
