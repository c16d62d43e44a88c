/*
 * Loads a news feed for one ad slot. show posts the slot id and app key, and handleResponse parses
 * the reply, or a cached copy when the request fails, into newsArray. loadFromSources then walks
 * newsArray from currentIndex and hands the first usable entry to a NewsLoader; if no entry
 * qualifies, it reports a fill failure. Errors and retries go through handler messages, so
 * errorCode and errorMessage are set before message 1 is posted.
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.platform.NewsLoader;
import cj.mobile.storage.StorageUtil;
import cj.mobile.listener.CJNewsListener;
import cj.mobile.core.AdCallback;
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
 * 定制新闻类<br>
 * 对外对象
 */
public class CJNews {
    public Activity activity;
    public String advertId;
    public boolean showFeedback;
    public boolean showWithdraw;
    public boolean developmentPermissions;
    public String topTitle;
    public String userId;
    /**
     * Source entries from the last successful parse; each entry is read for "plat" and a token.
     */
    public JSONArray newsArray;
    /**
     * Key passed to the fill-failure report; it is taken from the response, or from a supplied
     * fallback when a cached reply is replayed.
     */
    public String dataKey;
    /**
     * When 1, the next position is saved per advertId, so a later show resumes after the last
     * entry tried.
     */
    public int loopMode;
    /**
     * Next position to try; it can exceed the entry count, because loadFromSources reads entries
     * modulo the count.
     */
    public int currentIndex;
    public int startIndex;
    public NewsLoader newsLoader;
    public String errorCode;
    public String errorMessage;
    public CJNewsListener listener;
    //主线程Handler
    public Handler handler = new Handler() {
        // Message 1 hands the stored error to the listener; message 2 continues the source walk
        // from currentIndex.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    loadFromSources(newsArray, currentIndex);
                    break;
            }
        }
    };
    /**
     * onLoadFailed posts message 2, so the walk resumes at the entry after the one that failed;
     * the other two callbacks do nothing here.
     */
    public AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            //失败后走下一个数据源
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onAdType(int networkId) {

        }

        @Override
        public void onLoadSuccess(String plat) {

        }
    };

    /**
     * 是否使用开发权限
     *
     * @param developmentPermissions
     * @return CJNews
     */
    public CJNews setDevelopmentPermissions(boolean developmentPermissions) {
        this.developmentPermissions = developmentPermissions;
        return this;
    }

    /**
     * 是否显示意见反馈
     *
     * @param showFeedback
     * @return CJNews
     */
    public CJNews setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        return this;
    }

    /**
     * 是否显示提现按钮
     *
     * @param showWithdraw
     * @return CJNews
     */
    public CJNews setShowWithdraw(boolean showWithdraw) {
        this.showWithdraw = showWithdraw;
        return this;
    }

    /**
     * 设置标题
     *
     * @param topTitle
     * @return CJNews
     */
    public CJNews setTopTitle(String topTitle) {
        this.topTitle = topTitle;
        return this;
    }

    /**
     * 设置用户id
     *
     * @param userId
     * @return CJNews
     */
    public CJNews setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 加载展示新闻方法<br>
     * 负责请求参数配置，以及请求任务执行<br>
     * 负责与服务器通信<br>
     * 外部接口<br>
     *
     * @param activity
     * @param advertId
     * @param listener
     */
    public void show(final Activity activity, final String advertId, CJNewsListener listener) {
        // Both indices are reset on every call; handleResponse may then move them to a saved
        // position.
        this.listener = listener;
        this.activity = activity;
        this.advertId = advertId;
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
                // whatever its code, so a later failed request can replay it.
                handleResponse(responseMessage, "");
                StorageUtil.putString(activity, AdLoaderFactory.builder("").append(advertId).toString(), responseMessage);
            }

            @Override
            public void onFailure(IOException e) {
                // With nothing cached, the listener gets an error; otherwise the cached reply is
                // parsed, and dataKey comes from AdConfig.createRequestId() instead of from the
                // cached response.
                if (StorageUtil.getString(activity, AdLoaderFactory.builder("").append(advertId).toString()).equals("")) {
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                } else {
                    handleResponse(StorageUtil.getString(activity, AdLoaderFactory.builder("").append(advertId).toString()), AdConfig.createRequestId());
                }
            }
        });
    }

    /**
     * 请求结果解析<br>
     *
     * @param responseMessage
     * @param fallbackDataKey
     */
    public final void handleResponse(String responseMessage, String fallbackDataKey) {
        LogUtil.debug("news-http", responseMessage);
        try {
            JSONObject response = new JSONObject(responseMessage);
            int code = response.optInt("code");
            String message = response.optString("message");
            // Only code 1 is success; any other code reaches the listener as errorCode with the
            // server message, and unparsable JSON reports an error the same way.
            if (code == 1) {
                newsArray = response.optJSONArray("data");
                if (fallbackDataKey.equals("")) {
                    dataKey = response.optString("");
                } else {
                    dataKey = fallbackDataKey;
                }
                loopMode = response.optInt("");
                // Example: a saved index of 5 with three entries starts the walk at 5, which tries
                // entries 2, 0 and 1; without loop mode both indices stay at the 0 set in show.
                if (loopMode == 1) {
                    startIndex = StorageUtil.getIndex(activity, advertId);
                    currentIndex = startIndex;
                }
                LogUtil.debug("news-index", "" + startIndex);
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

    /**
     * 从数据源中取出数据源实体，进行下一级请求<br>
     * 负责数据源的轮询判断<br>
     *
     * @param sources
     * @param index
     */
    public final void loadFromSources(final JSONArray sources, final int index) {
        int sourceCount = sources == null ? 0 : sources.length();
        // Each entry is tried at most once per walk; with startIndex 1, index 1 and three entries,
        // positions 1, 2 and 3 give entries 1, 2 and 0.
        for (int i = index; i < startIndex + sourceCount; i++) {
            JSONObject item = sources.optJSONObject(i % sourceCount);
            // currentIndex is advanced before the entry is tried, so a retry through message 2
            // starts at the following entry and does not repeat this one.
            currentIndex = i + 1;
            if (loopMode == 1) {
                StorageUtil.saveIndex(activity, advertId, currentIndex);
            }
            String plat = item.optString("plat");
            String token = item.optString("");
            // Everything from the first hyphen on is dropped, so "abc-2" becomes "abc"; a hyphen
            // at index 0 leaves the value unchanged.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            switch (plat) {
                case "":
                    // An entry is used only with a non-empty token and AdConfig.newsEnabled;
                    // otherwise break moves on to the next entry.
                    if (!TextUtils.isEmpty(token) && AdConfig.newsEnabled) {
                        token = token.trim();
                        // The loader is created once and then reused, and the display flags are
                        // copied onto it on every load, so the latest setter values apply; set
                        // them before show.
                        if (newsLoader == null) {
                            newsLoader = new NewsLoader();
                        }
                        //开始请求新闻，进行新闻广告展示
                        newsLoader.showFeedback = showFeedback;
                        newsLoader.showWithdraw = showWithdraw;
                        newsLoader.developmentPermissions = developmentPermissions;
                        newsLoader.load(activity, userId, token, topTitle, listener);
                        // Returning here ends the walk; the news loader receives the listener
                        // directly.
                        return;
                    }
                    break;
            }
        }
        // Reached only when no entry was started: the fill failure is reported with dataKey, and
        // the listener then gets an error.
        AdRequester.reportFillFailure(activity, dataKey);
        errorCode = "";
        errorMessage = "";
        handler.sendEmptyMessage(1);
    }
}
