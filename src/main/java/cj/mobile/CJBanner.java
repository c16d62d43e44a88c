/*
 * Loads a banner ad by fetching a list of ad platforms for an advert id from the server and trying
 * each entry in turn on the main thread until one accepts the request. loadAd sends the request,
 * handleResponse parses the reply and picks the starting entry, and the main-looper handler walks
 * the list and hands off to the matching platform loader. That loader's listener reports back
 * through callback, which either records success in state or resumes the walk. showAd then
 * attaches the winning platform's view to a container, and destory cancels queued steps and
 * releases the loaders.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import cj.mobile.platform.BidBannerAdListener;
import cj.mobile.platform.BidBannerLoader;
import cj.mobile.platform.CsjBannerAdListener;
import cj.mobile.platform.CsjBannerLoader;
import cj.mobile.platform.GdtBannerLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.core.AdCallback;
import cj.mobile.core.AdConfig;
import cj.mobile.core.AdRequester;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.util.AdLoaderFactory;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJBanner {
    public Activity activity;
    public String advertId;
    public String posId;
    public int width;
    public int height;
    /**
     * Platform entries from the server reply; the handler reads them by index modulo their length.
     */
    public JSONArray adArray;
    /**
     * Position of the next entry to try. It counts upward past the array end and is reduced modulo
     * the length only when read, so a failed load resumes right after the last entry attempted.
     */
    public int currentIndex;
    public CJBannerListener listener;
    /**
     * Holds the platform name of a successful load, empty when nothing is ready, or "destory"
     * after destory; showAd and isValid depend on these three cases.
     */
    public String state;

    /**
     * Entry the current walk started from; the walk stops once currentIndex reaches startIndex
     * plus the list length, so each entry is tried at most once per load.
     */
    public int startIndex;
    /**
     * When 1, the position is kept in storage so the next loadAd starts after the last entry tried
     * instead of at the first.
     */
    public int loopMode;
    public String adType = "";
    public String errorCode, errorMessage;


    public BidBannerLoader bidLoader;
    public CsjBannerLoader csjLoader;
    public GdtBannerLoader gdtLoader;


    // what 1: report the error to the listener, what 2: try the next platform in the list
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    // A finishing or destroyed activity cannot host a new ad view, so the walk
                    // ends with an error instead of starting a platform load.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        errorCode = "";
                        errorMessage = "";
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    int length = 0;
                    if (adArray != null) {
                        length = adArray.length();
                    }
                    // Wrapping example: with 3 entries and startIndex 2, i runs 2, 3, 4 and reads
                    // entries 2, 0, 1. With an empty or missing array the bound equals startIndex,
                    // so the loop body never runs and control falls through to the fill failure.
                    for (int i = currentIndex; i < startIndex + length; i++) {
                        JSONObject itemObject = adArray.optJSONObject(i % length);
                        // Advanced before the load starts, so a later onLoadFailed message
                        // continues with the following entry rather than retrying this one.
                        currentIndex = i + 1;
                        if (loopMode == 1) {
                            StorageUtil.saveIndex(activity, advertId, currentIndex);
                        }
                        String plat = itemObject.optString("plat");
                        String platId = itemObject.optString("");
                        // A name such as "gdt-2" is cut to "gdt" to pick the branch. A hyphen at
                        // position 0 leaves the name unchanged, so it matches no case and the
                        // entry is skipped.
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        switch (plat) {
                            case "bid":
                                // An entry with no id, or whose platform is disabled in AdConfig,
                                // breaks out of the switch and the loop moves to the next entry.
                                if (!TextUtils.isEmpty(platId) && AdConfig.bidEnabled) {
                                    platId = platId.trim();
                                    if (bidLoader == null) {
                                        bidLoader = new BidBannerLoader();
                                    }
                                    bidLoader.adType = 2;
                                    bidLoader.adTypeName = "banner";
                                    AdRequester.reportRequest(activity, bidLoader.adType, bidLoader.platform, posId, advertId);
                                    bidLoader.bannerView = new WMBannerView(activity);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("ad_key_width", width);
                                    map.put("ad_key_height", height);
                                    WMBannerAdRequest request = new WMBannerAdRequest(platId, "", map);
                                    bidLoader.bannerView.setAdListener(new BidBannerAdListener(bidLoader, activity, posId, advertId, callback, listener));
                                    bidLoader.bannerView.loadAd(request);
                                    // Returning ends this walk; it continues only when the
                                    // platform listener calls onLoadFailed, which posts message 2
                                    // again.
                                    return;
                                }
                                break;
                            case "gdt":
                                if (!TextUtils.isEmpty(platId) && AdConfig.gdtEnabled) {
                                    platId = platId.trim();
                                    if (gdtLoader == null) {
                                        gdtLoader = new GdtBannerLoader();
                                    }
                                    gdtLoader.loadAd(activity, advertId, posId, platId, listener, callback);
                                    return;
                                }
                                break;
                            case "csj":
                                if (!TextUtils.isEmpty(platId) && AdConfig.csjEnabled) {
                                    platId = platId.trim();
                                    if (csjLoader == null) {
                                        csjLoader = new CsjBannerLoader();
                                    }
                                    // The loader is reused across walks and reinitialised before
                                    // each request.
                                    csjLoader.init();
                                    // The requested width and height are converted before being
                                    // passed as the accepted size, while the bid branch passes
                                    // them unconverted.
                                    int widthPx = StorageUtil.convertSize(activity, width);
                                    int heightPx = StorageUtil.convertSize(activity, height);
                                    AdSlot slot = new AdSlot.Builder().setCodeId(platId).setSupportDeepLink(true)
                                            .setAdCount(1).setExpressViewAcceptedSize(widthPx, heightPx)
                                            .setAdLoadType(TTAdLoadType.PRELOAD).build();
                                    AdLoaderFactory.createAdNative(activity, 2, "", posId, advertId, activity)
                                            .loadBannerExpressAd(slot, new CsjBannerAdListener(csjLoader, activity, posId, advertId, callback, listener));
                                    return;
                                }
                                break;
                        }
                    }
                    // Reached only when every remaining entry was skipped or the list was empty.
                    AdRequester.reportFillFailure(activity, posId);
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                    break;
                // Single exit for all failures; it expects listener to be set, which loadAd does
                // before any request.
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
            }
        }
    };


    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadSuccess(String plat) {
            // Setting state to the platform name is what makes isValid true and tells showAd which
            // loader's view to attach.
            state = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
            // Network ids 9, 13, 27, 16, 21 and 19 each reset adType to an empty string; any other
            // id leaves the value from onLoadSuccess in place.
            switch (networkId) {
                case 9:
                    adType = "";
                    break;
                case 13:
                    adType = "";
                    break;
                case 27:
                    adType = "";
                    break;
                case 16:
                    adType = "";
                    break;
                case 21:
                    adType = "";
                    break;
                case 19:
                    adType = "";
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadFailed() {
            // Resumes the handler walk at currentIndex, the entry after the one that just failed.
            handler.sendEmptyMessage(2);
        }
    };

    public void loadAd(Activity activity, String advertId, int width, int height, CJBannerListener listener) {
        // Fails at once through the listener when SDK initialisation did not succeed, without
        // touching any fields.
        if (!AdConfig.initSuccess) {
            listener.onError("", "请检查初始化是否成功");
            return;
        }
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // Clearing state means an ad left over from an earlier load can no longer be shown or
        // count as valid.
        this.state = "";
        // Both indexes reset to the first entry; handleResponse moves them to the stored position
        // only when loopMode is 1.
        startIndex = 0;
        currentIndex = 0;
        LogUtil.info("", advertId);
        Map<String, Object> map = new HashMap<>();
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", advertId);
        AdRequester.post(activity, "", map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // On a network failure, the last reply cached for this advert id is used instead.
                // An error is raised only if no reply was ever stored.
                if (StorageUtil.getString(activity, AdLoaderFactory.builder("").append(CJBanner.this.advertId).toString()).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    // The cached path passes a new request id as posId, so the stored reply's own
                    // value is not used.
                    handleResponse(StorageUtil.getString(activity, AdLoaderFactory.builder("").append(CJBanner.this.advertId).toString()), AdConfig.createRequestId());
                }
            }

            @Override
            public void onResponse(String result) {
                handleResponse(result, "");
                // The reply is cached after it is handled, so a later network failure can fall
                // back to it even if its code was not 1.
                StorageUtil.putString(activity, AdLoaderFactory.builder("").append(CJBanner.this.advertId).toString(), result);
            }
        });
    }

    /**
     * An empty posId means the reply supplies it; any other value overrides it. Code 1 starts the
     * platform walk, any other code goes to the listener with the server's code and message, and
     * malformed JSON reports an empty error.
     */
    public final void handleResponse(String result, String posId) {
        LogUtil.debug("banner-http", result);
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.optInt("code");
            String message = obj.optString("message");
            if (code == 1) {
                adArray = obj.optJSONArray("data");
                if (posId.equals("")) {
                    this.posId = obj.optString("");
                } else {
                    this.posId = posId;
                }
                loopMode = obj.optInt("");
                if (loopMode == 1) {
                    // Example: a stored index of 5 with 3 entries starts at entry 2 and stops when
                    // currentIndex reaches 8.
                    currentIndex = StorageUtil.getIndex(activity, advertId);
                    startIndex = currentIndex;
                }
                LogUtil.debug("banner-index", "" + startIndex);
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

    public boolean isValid() {
        // Returns true only between a successful platform load and the next showAd, loadAd or
        // destory.
        if (state == null || state.equals("") || state.equals("destory")) {
            return false;
        }
        return true;
    }

    public void showAd(ViewGroup container) {
        // Does nothing after destory, without reporting an error.
        if ("destory".equals(state)) {
            return;
        }
        if (state == null || state.equals("")) {
            if (listener != null) {
                listener.onError("", "请先确认load成功，再进行展示");
            }
            return;
        }
        switch (state) {
            case "gdt":
                // Unlike the other two branches, this one adds the view without first clearing the
                // container.
                if (gdtLoader.bannerView != null) {
                    container.addView(gdtLoader.bannerView);
                }
                break;
            case "bid":
                if (bidLoader.bannerView != null) {
                    container.removeAllViews();
                    container.addView(bidLoader.bannerView);
                }
                break;
            case "csj":
                if (csjLoader.bannerView != null) {
                    container.removeAllViews();
                    container.addView(csjLoader.bannerView);
                }
                break;
        }
        // Cleared after every show, including an unknown platform name, so each display needs a
        // new successful load.
        state = "";
    }

    public String getAdType() {
        return adType;
    }

    public void destory() {
        state = "destory";
        // Drops queued walk or error messages so no listener call or platform load happens after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (csjLoader != null) {
            if (csjLoader.expressAd != null) {
                csjLoader.expressAd.destroy();
            }
            // Loaders are set to null after their views are released; a later loadAd creates new
            // ones when the walk reaches them.
            csjLoader = null;
        }
        if (gdtLoader != null) {
            if (gdtLoader.bannerView != null) {
                gdtLoader.bannerView.destroy();
            }
            gdtLoader = null;
        }
        if (bidLoader != null) {
            if (bidLoader.bannerView != null) {
                bidLoader.bannerView.destroy();
            }
            bidLoader = null;
        }
    }
}
