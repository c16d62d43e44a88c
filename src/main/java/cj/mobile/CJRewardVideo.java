/*
 * Loads a rewarded video through a server-supplied waterfall of ad networks and shows whichever
 * one filled. loadAd posts the ad id and falls back to the cached last reply on network failure.
 * handleResponse stores the entry list, request id and rotation settings, then queues message 2 on
 * the main-thread handler. Each message 2 starts one entry's SDK load and returns. A failed load
 * calls callback.onLoadFailed, which queues message 2 again from currentIndex until the list and
 * one optional supply attempt run out, and then message 1 reports errorCode and errorMessage.
 * Success stores the platform in showType, which showAd consumes once.
 */
package cj.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.ad.supply.reward.SupplyVideoActivity;
import cj.mobile.platform.BaiduSplashLoader;
import cj.mobile.platform.BaiduRewardCallback;
import cj.mobile.platform.CsjRewardCallback;
import cj.mobile.platform.JjRewardLoader;
import cj.mobile.platform.JjRewardCallback;
import cj.mobile.platform.KsFullScreenLoader;
import cj.mobile.platform.KsRewardCallback;
import cj.mobile.platform.GdtBannerLoader;
import cj.mobile.platform.ZyRewardCallback;
import cj.mobile.platform.ZySplashLoader;
import cj.mobile.platform.GdtRewardCallback;
import cj.mobile.platform.YmRewardCallback;
import cj.mobile.platform.YmRewardLoader;
import cj.mobile.platform.BidBannerLoader;
import cj.mobile.platform.BidRewardCallback;
import cj.mobile.platform.SigFullScreenLoader;
import cj.mobile.platform.SigRewardCallback;
import cj.mobile.platform.SupplySplashLoader;
import cj.mobile.platform.SupplyRewardCallback;
import cj.mobile.platform.CsjBannerLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.download.DownloadConfirmHelper;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.core.AdConfig;
import cj.mobile.core.LoadState;
import cj.mobile.core.LoadTask;
import cj.mobile.core.AdRequester;
import cj.mobile.core.AdCallback;
import cj.mobile.core.HttpCallback;
import cj.mobile.core.LogUtil;
import cj.mobile.supply.SupplyAd;
import cj.mobile.util.AdLoaderFactory;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.iBookStar.YmRewardAd;
import com.iBookStar.YmScene;
import com.iBookStar.views.YmConfig;
import com.jajepay.open.IncentiveAd;
import com.jajepay.views.JjSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.octopus.group.RewardedVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdRequest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries the state of one load at a time. loadAd resets the rotation indexes, the
 * supply flag and showType, so starting a new load discards the previous ad's show state.
 */
public class CJRewardVideo {
    public Activity activity;
    /**
     * Waterfall entries from the reply's data array; each is an object whose plat and id fields
     * choose the SDK and the placement. When this is null, message 2 has nothing to try and goes
     * straight to the supply check.
     */
    public JSONArray adList;
    public String advertId;
    public CJRewardListener listener;
    public String requestId;
    /**
     * Set right before message 1 is queued; the handler reads them when it runs, so the caller
     * gets whichever error was stored last before delivery.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * Value of fp from the reply. Below 1 means no supply fallback once the waterfall is
     * exhausted; otherwise it is passed to the supply loader as its count.
     */
    public int supplyCount;
    /**
     * Reset by loadAd and set before the supply request, so each load makes at most one supply
     * attempt. If that attempt reports failure through callback, the next message 2 finds the
     * waterfall finished and ends with the fill-failure error.
     */
    public boolean supplyStarted;
    /**
     * Per-network loader objects, created lazily by the matching waterfall branch and reused
     * across loads; showAd reads the ad object each one holds.
     */
    public BaiduSplashLoader bdAd;
    public CsjBannerLoader csjAd;
    public GdtBannerLoader gdtAd;
    public BidBannerLoader bidAd;
    public KsFullScreenLoader ksAd;
    public SigFullScreenLoader sigAd;
    public SupplySplashLoader supplyAd;
    public YmRewardLoader ymAd;
    public JjRewardLoader jjAd;
    public ZySplashLoader zyAd;

    // 服务器控制字段
    public int loopMode; //是否循环拉取
    /**
     * Position the current pass began at. Message 2 stops once currentIndex reaches startIndex
     * plus the list length, so each entry is tried at most once per load.
     */
    public int startIndex; //起始位index

    /**
     * Companion interstitial. It is loaded after a reward ad loads when interstitialId is set, and
     * it is shown after the reward ad closes if it is valid by then.
     */
    public CJInterstitial interstitial = new CJInterstitial();
    public String interstitialId;

    // 设置轮询中间位
    public int currentIndex = 0;

    /**
     * Wraps the caller's listener and is passed to each network callback and used by message 1, so
     * the interstitial hooks run whichever network served the ad.
     */
    public CJRewardListener rewardListener = new CJRewardListener() {
        @Override
        public void onClick() {
            listener.onClick();
        }

        @Override
        public void onClose() {
            // The caller hears onClose before the interstitial appears. An interstitial that has
            // not finished loading is skipped, not waited for.
            listener.onClose();
            if (interstitial.isValid()) {
                interstitial.showAd(activity);
            }
        }

        @Override
        public void onError(String code, String msg) {
            listener.onError(code, msg);
        }

        @Override
        public void onLoad() {
            listener.onLoad();
            // The interstitial load is fire-and-forget: its listener ignores every event, so its
            // failure never reaches the caller.
            if (interstitialId != null && !interstitialId.equals("")) {
                interstitial.loadAd(activity, interstitialId, new CJInterstitialListener() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onLoad() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
        }

        @Override
        public void onReward(String requestId) {
            listener.onReward(requestId);
        }

        @Override
        public void onShow() {
            listener.onShow();
        }

        @Override
        public void onVideoEnd() {
            listener.onVideoEnd();
        }

        @Override
        public void onVideoStart() {
            listener.onVideoStart();
        }
    };

    /**
     * Bound to the main looper, so waterfall steps and error reports run on the UI thread
     * whichever thread the HTTP reply or SDK callback arrives on. Message 1 reports the stored
     * error; message 2 tries the next waterfall entry.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Routes through rewardListener, so the caller's onError receives the code and
                // message stored just before this message was sent.
                case 1:
                    rewardListener.onError(errorCode, errorMessage);
                    return;
                case 2:
                    // Resumes where the last attempt stopped rather than from startIndex, which is
                    // how a failed load moves on to the next entry.
                    int index = currentIndex;

                    // Checked on every step, because a step can run long after loadAd. A dead
                    // activity ends the load with CJ-10006 instead of being handed to an SDK.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        errorCode = "CJ-10006";
                        errorMessage = "activity已被销毁，请确保activity保持活跃状态";
                        handler.sendEmptyMessage(1);
                        return;
                    }

                    int length;
                    if (adList == null) {
                        length = 0;
                    } else {
                        length = adList.length();
                    }
                    // Walks the list circularly from the start offset. With 3 entries and
                    // startIndex 2, index 2 picks entry 2, 3 picks entry 0, 4 picks entry 1, and
                    // the loop stops at 5. A skipped entry (empty id, disabled network, unknown
                    // plat) only advances the index; an entry that starts a load returns and waits
                    // for its callback.
                    while (index < startIndex + length) {
                        JSONObject object = adList.optJSONObject(index % length);
                        index++;
                        // Advanced before the load starts, so the message 2 that follows a failure
                        // begins after this entry.
                        currentIndex = index;
                        // In loop mode the next position is stored per advertId, so the next
                        // loadAd starts after the last tried entry. The stored value keeps growing
                        // and the modulo above maps it back into range; for example, stored 5 with
                        // 3 entries starts at entry 2.
                        if (loopMode == 1) {
                            // 存储目前轮询位
                            StorageUtil.saveIndex(activity, advertId, currentIndex);
                        }

                        String plat = object.optString("plat");
                        String id = object.optString("id");
                        // A plat such as ks-2 is cut to ks. A dash at position 0, or no dash,
                        // leaves the value unchanged.
                        if (plat.indexOf("-") > 0) {
                            plat = plat.substring(0, plat.indexOf("-"));
                        }
                        // Each case needs a non-empty id and that network's enabled flag;
                        // otherwise it breaks and the loop moves on. A case that goes ahead copies
                        // isServiceShow, userId and extend onto its loader and returns, leaving
                        // the callback to report success or failure.
                        switch (plat) {
                            case "ym":
                                if (!TextUtils.isEmpty(id) && AdConfig.ymEnabled) {
                                    String idTrim = id.trim();
                                    if (ymAd == null) {
                                        ymAd = new YmRewardLoader();
                                    }
                                    ymAd.isServiceShow = isServiceShow;
                                    ymAd.userId = userId;
                                    ymAd.extend = extend;
                                    // The request is reported before the daily cap check, so a
                                    // capped attempt still shows up as a request followed by an
                                    // error.
                                    AdRequester.reportRequest(activity, 5, "ym", requestId, advertId);
                                    // 已达到当日调用上限时跳到下一个平台
                                    if (StorageUtil.getYmShowCount(activity) >= AdConfig.ymMaxCount) {
                                        LogUtil.info("reward", "ym每日最多调用" + AdConfig.ymMaxCount + "次该上游广告");
                                        AdRequester.reportError(activity, 5, "ym", requestId, advertId,
                                                "maxCount=" + AdConfig.ymMaxCount);
                                        // Counts as a failed load: onLoadFailed queues message 2,
                                        // which runs after this return and tries the next entry.
                                        callback.onLoadFailed();
                                        return;
                                    }
                                    YmScene scene = new YmScene.Builder().setPosId(idTrim).build();
                                    YmConfig.getLoadManager().loadRewardAd(scene,
                                            new YmRewardCallback(ymAd, activity, requestId, advertId, callback,
                                                    rewardListener));
                                    return;
                                }
                                break;
                            case "ks":
                                if (!TextUtils.isEmpty(id) && AdConfig.ksEnabled) {
                                    String idTrim = id.trim();
                                    if (ksAd == null) {
                                        ksAd = new KsFullScreenLoader();
                                    }
                                    ksAd.isServiceShow = isServiceShow;
                                    ksAd.userId = userId;
                                    ksAd.extend = extend;
                                    ksAd.init(activity, AdConfig.ksAppId);
                                    ksAd.callback = callback;
                                    ksAd.advertId = advertId;
                                    ksAd.requestId = requestId;
                                    ksAd.activity = activity;
                                    ksAd.adType = 5;
                                    ksAd.adTypeName = "reward";
                                    // Marks this placement as not yet timed out before the delayed
                                    // check is posted. The flag and the message both key on the
                                    // trimmed id.
                                    ksAd.timeoutFlags.put(idTrim, false);
                                    KsScene scene = new KsScene.Builder(Long.valueOf(idTrim)).build();
                                    AdRequester.reportRequest(activity, 5, "ks", requestId, advertId);
                                    // 1.5秒后检查加载是否超时
                                    Message timeoutMessage = new Message();
                                    timeoutMessage.obj = idTrim;
                                    // The message carries the placement id as obj and is handled
                                    // by the loader's own timeoutHandler 1500 ms later, alongside
                                    // the SDK's load callback.
                                    ksAd.timeoutHandler.sendMessageDelayed(timeoutMessage, 1500L);
                                    KsAdSDK.getLoadManager().loadRewardVideoAd(scene,
                                            new KsRewardCallback(ksAd, idTrim, activity, requestId, advertId,
                                                    callback, rewardListener));
                                    return;
                                }
                                break;
                            case "csj":
                                if (!TextUtils.isEmpty(id) && AdConfig.csjEnabled) {
                                    String idTrim = id.trim();
                                    if (csjAd == null) {
                                        csjAd = new CsjBannerLoader();
                                    }
                                    csjAd.isServiceShow = isServiceShow;
                                    csjAd.userId = userId;
                                    csjAd.extend = extend;
                                    csjAd.init();
                                    // The express view size comes from AdConfig and is converted
                                    // by StorageUtil.convertSize for this activity before going
                                    // into the slot.
                                    AdSlot slot = new AdSlot.Builder().setCodeId(idTrim)
                                            .setExpressViewAcceptedSize(
                                                    StorageUtil.convertSize(activity, AdConfig.csjWidth),
                                                    StorageUtil.convertSize(activity, AdConfig.csjHeight))
                                            .setOrientation(1).build();
                                    // The ad type, platform and ids are passed to
                                    // AdLoaderFactory.createAdNative together with the activity,
                                    // instead of to AdRequester.reportRequest as in the other
                                    // branches.
                                    AdLoaderFactory.createAdNative(activity, 5, "csj", requestId, advertId, activity)
                                            .loadRewardVideoAd(slot, new CsjRewardCallback(csjAd, activity,
                                                    requestId, advertId, callback, rewardListener));
                                    return;
                                }
                                break;
                            case "gdt":
                                if (!TextUtils.isEmpty(id) && AdConfig.gdtEnabled) {
                                    String idTrim = id.trim();
                                    if (gdtAd == null) {
                                        gdtAd = new GdtBannerLoader();
                                    }
                                    gdtAd.isServiceShow = isServiceShow;
                                    gdtAd.userId = userId;
                                    gdtAd.extend = extend;
                                    AdRequester.reportRequest(activity, 5, "gdt", requestId, advertId);
                                    // The ad object is kept on the loader so that showAd can call
                                    // showAD on it after success; loading starts only at loadAD.
                                    gdtAd.rewardVideoAD = new RewardVideoAD(activity, idTrim,
                                            new GdtRewardCallback(gdtAd, activity, requestId, advertId, callback,
                                                    rewardListener));
                                    // Download confirmation for app-install ads goes through
                                    // DownloadConfirmHelper's shared listener.
                                    gdtAd.rewardVideoAD.setDownloadConfirmListener(
                                            DownloadConfirmHelper.confirmListener);
                                    gdtAd.rewardVideoAD.loadAD();
                                    return;
                                }
                                break;
                            case "bid":
                                if (!TextUtils.isEmpty(id) && AdConfig.bidEnabled) {
                                    String idTrim = id.trim();
                                    if (bidAd == null) {
                                        bidAd = new BidBannerLoader();
                                    }
                                    bidAd.isServiceShow = isServiceShow;
                                    bidAd.userId = userId;
                                    bidAd.extend = extend;
                                    // Only when a Sigmob app id is configured does the bid path
                                    // overwrite the Sigmob singleton's private field c with
                                    // options built from AdConfig's app id and key.
                                    String sigAppId = AdConfig.sigAppId;
                                    if (sigAppId != null && !sigAppId.equals("")) {
                                        // 通过反射替换Sigmob的初始化参数
                                        try {
                                            WindAdOptions options = new WindAdOptions(AdConfig.sigAppId,
                                                    AdConfig.sigAppKey);
                                            Field declaredField = WindAds.sharedAds().getClass()
                                                    .getDeclaredField("c");
                                            declaredField.setAccessible(true);
                                            declaredField.set(WindAds.sharedAds(), options);
                                        } catch (NoSuchFieldException e) {
                                            // Either reflection failure is printed and ignored, so
                                            // the bid load still goes ahead with whatever options
                                            // the singleton already had.
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String bidAppId = AdConfig.bidAppId;
                                    if (bidAppId != null && !bidAppId.equals("")) {
                                        // The bid SDK is initialised only when its app id is
                                        // non-empty; the load below runs either way.
                                        bidAd.init(activity, AdConfig.bidAppId);
                                    }
                                    bidAd.adType = 5;
                                    // adType is set before reportRequest, which reads bidAd.adType
                                    // and the loader's platform name.
                                    bidAd.adTypeName = "rewardVideo";
                                    AdRequester.reportRequest(activity, bidAd.adType, bidAd.platform, requestId,
                                            advertId);
                                    WMRewardAdRequest request = new WMRewardAdRequest(idTrim, "", null);
                                    bidAd.rewardAd = new WMRewardAd(activity, request);
                                    bidAd.rewardAd.setRewardedAdListener(new BidRewardCallback(bidAd, activity,
                                            requestId, advertId, callback, rewardListener));
                                    bidAd.rewardAd.loadAd();
                                    return;
                                }
                                break;
                            case "bd":
                                if (!TextUtils.isEmpty(id) && AdConfig.bdEnabled) {
                                    String idTrim = id.trim();
                                    if (bdAd == null) {
                                        bdAd = new BaiduSplashLoader();
                                    }
                                    bdAd.isServiceShow = isServiceShow;
                                    bdAd.userId = userId;
                                    bdAd.extend = extend;
                                    // init runs on every bd attempt with the configured app id,
                                    // before the request is reported and the ad object is built.
                                    bdAd.init(activity, AdConfig.bdAppId);
                                    AdRequester.reportRequest(activity, 5, "bd", requestId, advertId);
                                    bdAd.rewardVideoAd = new RewardVideoAd(activity, idTrim,
                                            new BaiduRewardCallback(bdAd, activity, requestId, advertId,
                                                    rewardListener, callback));
                                    bdAd.rewardVideoAd.setDownloadAppConfirmPolicy(3);
                                    bdAd.rewardVideoAd.load();
                                    return;
                                }
                                break;
                            case "sig":
                                if (!TextUtils.isEmpty(id) && AdConfig.sigEnabled) {
                                    String idTrim = id.trim();
                                    if (sigAd == null) {
                                        sigAd = new SigFullScreenLoader();
                                    }
                                    sigAd.isServiceShow = isServiceShow;
                                    sigAd.userId = userId;
                                    sigAd.extend = extend;
                                    WindRewardAdRequest request = new WindRewardAdRequest(idTrim, "", null);
                                    sigAd.rewardVideoAd = new WindRewardVideoAd(request);
                                    AdRequester.reportRequest(activity, 5, "sig", requestId, advertId);
                                    // The listener is attached before loadAd, so it is in place
                                    // for every load event.
                                    sigAd.rewardVideoAd.setWindRewardVideoAdListener(new SigRewardCallback(sigAd,
                                            activity, requestId, advertId, callback, rewardListener));
                                    sigAd.rewardVideoAd.loadAd();
                                    return;
                                }
                                break;
                            case "jj":
                                if (!TextUtils.isEmpty(id) && AdConfig.jjEnabled) {
                                    String idTrim = id.trim();
                                    if (jjAd == null) {
                                        jjAd = new JjRewardLoader();
                                    }
                                    jjAd.isServiceShow = isServiceShow;
                                    jjAd.userId = userId;
                                    jjAd.extend = extend;
                                    AdRequester.reportRequest(activity, 5, jjAd.platform, requestId, advertId);
                                    // 读取当日已调用次数
                                    int todayCount;
                                    // A null activity counts as 0 calls today.
                                    if (activity == null) {
                                        todayCount = 0;
                                    } else {
                                        // The count lives in the cj_sp plus package-name
                                        // preferences under jj plus today's date in yyyy-MM-dd
                                        // form, so the key changes and the count restarts at 0
                                        // each day. This branch only reads it.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        String countKey = "jj" + format.format(new Date());
                                        todayCount = activity.getSharedPreferences(
                                                "cj_sp" + activity.getPackageName(), Context.MODE_PRIVATE).getInt(countKey, 0);
                                    }
                                    // Reaching jjMaxCount is handled like a load failure: the
                                    // error is reported and onLoadFailed queues the next entry.
                                    if (todayCount >= AdConfig.jjMaxCount) {
                                        LogUtil.info("reward",
                                                jjAd.platform + "每日最多调用" + AdConfig.jjMaxCount + "次该上游广告");
                                        AdRequester.reportError(activity, 5, jjAd.platform, requestId, advertId,
                                                "maxCount=" + AdConfig.jjMaxCount);
                                        callback.onLoadFailed();
                                        return;
                                    }
                                    JjSdk.requestIncentiveAd(idTrim, new JjRewardCallback(jjAd, activity, requestId,
                                            advertId, callback, rewardListener));
                                    return;
                                }
                                break;
                            case "zy":
                                if (!TextUtils.isEmpty(id) && AdConfig.zyEnabled) {
                                    String idTrim = id.trim();
                                    if (zyAd == null) {
                                        zyAd = new ZySplashLoader();
                                    }
                                    zyAd.isServiceShow = isServiceShow;
                                    zyAd.userId = userId;
                                    zyAd.extend = extend;
                                    // adType must be set before reportRequest reads it.
                                    zyAd.adType = 5;
                                    AdRequester.reportRequest(activity, zyAd.adType, zyAd.platform, requestId,
                                            advertId);
                                    zyAd.rewardedVideoAd = new RewardedVideoAd(activity, idTrim,
                                            new ZyRewardCallback(zyAd, advertId, requestId, activity, rewardListener,
                                                    callback), 3000L);
                                    zyAd.rewardedVideoAd.loadAd();
                                    return;
                                }
                                break;
                        }
                    }
                    // Reached when the loop finds nothing more to start. With fp below 1, or after
                    // the single supply attempt, the load ends: fill failure is reported and the
                    // caller gets CJ-10004.
                    if (supplyCount < 1 || supplyStarted) {
                        AdRequester.reportFillFailure(activity, requestId);
                        errorCode = "CJ-10004";
                        errorMessage = "广告填充失败，请稍后尝试~";
                        handler.sendEmptyMessage(1);
                        return;
                    }

                    // Set before the request, so the message 2 that follows a supply failure ends
                    // the load instead of retrying supply.
                    supplyStarted = true;
                    LogUtil.debug("rewardvideo-Supply", "Supply");
                    if (supplyAd == null) {
                        supplyAd = new SupplySplashLoader();
                    }
                    supplyAd.isServiceShow = isServiceShow;
                    // The fp value is copied to both the loader and the new SupplyAd.
                    supplyAd.count = supplyCount;
                    supplyAd.userId = userId;
                    supplyAd.extend = extend;
                    AdRequester.reportRequest(activity, 5, "sup", requestId, advertId);
                    supplyAd.supplyAd = new SupplyAd();
                    supplyAd.supplyAd.setCount(supplyAd.count);
                    supplyAd.supplyAd.loadAd(activity, advertId, requestId,
                            new SupplyRewardCallback(supplyAd, activity, requestId, advertId, rewardListener,
                                    callback));
                    return;
            }
        }
    };

    public String showType;

    /**
     * Shared by every network callback: failure advances the waterfall and success records which
     * platform holds the ad.
     */
    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            // Posting instead of calling the handler directly lets the failing SDK callback return
            // first and runs the next step on the main thread.
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onLoadSuccess(String plat) {
            // showType gates showAd and isValid; adType is what getAdType returns.
            showType = plat;
            adType = plat;
        }

        @Override
        public void onAdType(int networkId) {
            // Replaces adType with a platform tag for the listed network ids. Any other id leaves
            // the value set by onLoadSuccess in place.
            switch (networkId) {
                case 9:
                    CJRewardVideo.this.adType="sig";
                    break;
                case 13:
                    CJRewardVideo.this.adType="csj";
                    break;
                case 16:
                    CJRewardVideo.this.adType="gdt";
                    break;
                case 19:
                    CJRewardVideo.this.adType="ks";
                    break;
                case 21:
                    CJRewardVideo.this.adType="bd";
                    break;
                case 27:
                    CJRewardVideo.this.adType="as";
                    break;
            }
        }
    };

    /**
     * Starts empty and is not reset by loadAd, so it keeps the last successful platform until
     * another load succeeds.
     */
    public String adType="";

    public String getAdType() {
        return adType;
    }

    /**
     * True only between a successful load and the next showAd, destory or loadAd, since those set
     * showType to empty or destory.
     */
    public boolean isValid() {
        if (showType==null||showType.equals("")||showType.equals("destory")){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Marks the instance destroyed so showAd and isValid refuse it, and drops queued handler
     * messages so no further waterfall step or error report runs. A later loadAd clears the mark,
     * and the branches build new loaders because they check for null.
     */
    public void destory() {
        showType = "destory";
        handler.removeCallbacksAndMessages(null);
        if (gdtAd != null) {
            if (gdtAd.rewardVideoAD != null) {
                gdtAd.rewardVideoAD = null;
            }
            gdtAd = null;
        }
        if (csjAd != null) {
            if (csjAd.rewardVideoAd != null) {
                csjAd.rewardVideoAd = null;
            }
            csjAd = null;
        }
        if (ksAd != null) {
            if (ksAd.rewardVideoAd != null) {
                ksAd.rewardVideoAd = null;
            }
            ksAd = null;
        }
        if (sigAd != null) {
            WindRewardVideoAd rewardVideoAd = sigAd.rewardVideoAd;
            if (rewardVideoAd != null) {
                // The Sigmob ad object gets an explicit destroy call; the other ad objects are
                // only released.
                rewardVideoAd.destroy();
                sigAd.rewardVideoAd = null;
            }
            sigAd = null;
        }
        if (supplyAd != null) {
            supplyAd = null;
        }
        if (bdAd != null) {
            if (bdAd.rewardVideoAd != null) {
                bdAd.rewardVideoAd = null;
            }
            bdAd = null;
        }
    }

    //是否使用服务的展示
    public boolean isServiceShow;

    //服务自定义入参
    public String userId;
    public String extend;

    /**
     * The setters return this for chaining. The values are copied onto a loader only when its
     * branch runs, so setting them before loadAd makes them reach the first attempt.
     */
    public CJRewardVideo setIsServiceShow(boolean isServiceShow) {
        this.isServiceShow = isServiceShow;
        return this;
    }

    public CJRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CJRewardVideo setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    /**
     * Needs AdConfig.initSuccess; otherwise the listener gets CJ-10005 at once and no state is
     * touched. All other results arrive later through listener.
     */
    public void loadAd(final Activity activity, String advertId, final CJRewardListener listener) {
        if (!AdConfig.initSuccess) {
            listener.onError("CJ-10005", "请检查初始化是否成功");
            return;
        }

        // Clears the state of any earlier load so the new waterfall starts at index 0 with a fresh
        // supply chance and no showable ad. Loop mode may move the start later, in handleResponse.
        supplyStarted = false;
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        final String keyPrefix = "ad";

        showType="";

        //load start reset
        startIndex = 0;
        currentIndex = 0;

        LoadState loadState = new LoadState();
        // A LoadTask with a new LoadState is queued on AdConfig.executor alongside the config
        // request.
        AdConfig.executor.execute(new LoadTask(loadState));

        LogUtil.info("开始调用RewardVideo", advertId);
        Map<String, Object> map = new HashMap<>();
        // The request carries the app key and the ad position id; the reply is the waterfall that
        // handleResponse reads.
        map.put("app\u212aey", AdConfig.appKey);
        map.put("advertId", advertId);
        AdRequester.post(activity, "https://api.sdkhost.example/ad/map", map, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                // 网络失败时使用缓存的配置
                if (StorageUtil.getString(activity, keyPrefix + CJRewardVideo.this.advertId).equals("")) {
                    // With nothing cached under ad plus advertId, a network failure ends the load
                    // as CJ-10001.
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    handler.sendEmptyMessage(1);
                } else {
                    // A cached reply is replayed with a fresh request id from
                    // AdConfig.createRequestId, because its own rId belongs to an earlier request.
                    handleResponse(StorageUtil.getString(activity, keyPrefix + CJRewardVideo.this.advertId),
                            AdConfig.createRequestId());
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty fallback id makes handleResponse take rId from the reply. The raw reply
                // is then cached for the failure path, whatever its code.
                handleResponse(response, "");
                StorageUtil.putString(activity, keyPrefix + CJRewardVideo.this.advertId, response);
            }
        });
    }

    /**
     * Must be set before the reward ad loads, since rewardListener.onLoad reads it to start the
     * interstitial load.
     */
    public CJRewardVideo setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
        return this;
    }

    /**
     * The activity passed here is the one the ad is shown on, and it may differ from the activity
     * used for loading.
     */
    public void showAd(Activity activity) {
        if ("destory".equals(showType)){
            return;
        }

        // Dispatches on the platform recorded by onLoadSuccess. If the loader holds no ad object,
        // the call does nothing for that platform.
        if (showType != null && !showType.equals("")) {
            switch (showType) {
                case "csj": {
                    TTRewardVideoAd ad = csjAd.rewardVideoAd;
                    if (ad != null) {
                        ad.showRewardVideoAd(activity);
                    }
                    break;
                }
                case "ks": {
                    KsRewardVideoAd ad = ksAd.rewardVideoAd;
                    if (ad != null) {
                        ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                    }
                    break;
                }
                case "gdt": {
                    RewardVideoAD ad = gdtAd.rewardVideoAD;
                    if (ad != null) {
                        ad.showAD();
                    }
                    break;
                }
                case "bid": {
                    WMRewardAd ad = bidAd.rewardAd;
                    if (ad != null) {
                        ad.show(activity, null);
                    }
                    break;
                }
                case "bd": {
                    RewardVideoAd ad = bdAd.rewardVideoAd;
                    if (ad != null) {
                        // Baidu's reward countdown is turned on right before each show.
                        ad.setUseRewardCountdown(true);
                        bdAd.rewardVideoAd.show();
                    }
                    break;
                }
                case "sig": {
                    WindRewardVideoAd ad = sigAd.rewardVideoAd;
                    if (ad != null) {
                        ad.show(null);
                    }
                    break;
                }
                case "jj": {
                    IncentiveAd ad = jjAd.incentiveAd;
                    if (ad != null) {
                        ad.showAd(activity);
                    }
                    break;
                }
                case "ym": {
                    YmRewardAd ad = ymAd.rewardAd;
                    if (ad != null) {
                        ad.showRewardAd(activity);
                    }
                    break;
                }
                case "zy": {
                    RewardedVideoAd ad = zyAd.rewardedVideoAd;
                    if (ad != null) {
                        ad.showAd(activity);
                    }
                    break;
                }
                case "sup": {
                    // The supply ad is shown by starting SupplyVideoActivity with the bean,
                    // position id and request id as extras, and only when the bean was filled.
                    SupplyAd ad = supplyAd.supplyAd;
                    if (ad != null && ad.bean != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SupplyVideoActivity.class);
                        intent.putExtra("bean", ad.bean);
                        intent.putExtra("cjPosId", ad.cjPosId);
                        intent.putExtra("requestId", ad.requestId);
                        activity.startActivity(intent);
                    }
                    break;
                }
            }
            // Cleared after any dispatch, so an ad is shown at most once per load; a second call
            // falls into the CJ-10007 branch.
            showType = "";
        } else if (listener != null) {
            // Without a loaded ad, the error goes through rewardListener when a listener was set;
            // with no listener the call does nothing.
            rewardListener.onError("CJ-10007", "请先确认load成功，再进行展示");
            return;
        }
    }

    // 处理广告map接口返回内容
    public final void handleResponse(String response, String fallbackRequestId) {
        // Handles both live and cached replies; fallbackRequestId is empty for live ones.
        LogUtil.debug("rewardvideo-http", response);
        try {
            JSONObject object = new JSONObject(response);
            int code = object.optInt("code");
            String message = object.optString("message");
            if (code == 1) {
                adList = object.optJSONArray("data");
                // A non-empty fallback id takes precedence over the reply's rId, which is how
                // cached replies get a fresh request id.
                if (!fallbackRequestId.equals("")) {
                    requestId = fallbackRequestId;
                } else {
                    requestId = object.optString("rId");
                }
                supplyCount = object.optInt("fp");
                loopMode = object.optInt("lp");
                // In loop mode both indexes start at the position saved for advertId, so the pass
                // covers the whole list from there.
                if (loopMode == 1) {
                    currentIndex = StorageUtil.getIndex(activity, advertId);
                    startIndex = currentIndex;
                }
                LogUtil.debug("rewardvideo-index", startIndex+"");
                handler.sendEmptyMessage(2);
                return;
            }
            // Any code other than 1 becomes CJ- followed by the code, with the reply's message;
            // for example, code 0 gives CJ-0.
            errorCode = "CJ-" + code;
            errorMessage = message;
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
        }
        // Reached on a non-1 code or a parse failure (CJ-10002); message 1 delivers the error
        // stored just above.
        handler.sendEmptyMessage(1);
    }
}
