/*
 * Loads Kuaishou ads of several kinds through the ks SDK's load manager. Each load reports the
 * request, builds a scene from the position id, and on success wires an interaction listener to
 * the ad before telling the AdCallback and the CJ listener. Full-screen ads are kept in
 * fullScreenVideoAd and splash views in splashView, while the draw view and the content fragment
 * go straight to the listener. KsRewardCallback and the main-thread timeoutHandler share
 * timeoutFlags, so only the first of a reward load's answer and its timeout counts.
 */
package cj.mobile.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.listener.CJVideoContentListener;
import cj.mobile.listener.CJVideoFlowListener;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.HashMap;
import java.util.Map;

/** The ks (Kuaishou) loader for every ad kind: reward, full-screen, splash, video flow and content. */
public class KsFullScreenLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    /**
     * State of the reward load in progress, read by timeoutHandler when it reports a timeout; it
     * must be set for that load before its timeout message can arrive.
     */
    public AdCallback callback;
    public String advertId;
    public String requestId;
    public Activity activity;
    public int adType;
    public String adTypeName;
    /** Reward loads by ks id: false while unanswered, true once answered or timed out. */
    public Map<String, Boolean> timeoutFlags = new HashMap<>();
    /** Gets the ks id 1.5 s after its reward load: a load still unanswered counts as failed. */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on an exact FALSE. A missing key (null), or TRUE set by KsRewardCallback
            // once the load answered, is left alone, so no load is reported as both answered and
            // timed out.
            if (Boolean.FALSE.equals(timeoutFlags.get(msg.obj))) {
                // Marked TRUE before reporting, so KsRewardCallback ignores any later answer.
                timeoutFlags.put((String) msg.obj, true);
                // The detail is the fixed text "timeout" rather than a code and message.
                AdRequester.reportError(activity, adType, "ks", requestId, advertId, "timeout");
                callback.onLoadFailed();
            }
        }
    };
    public KsRewardVideoAd rewardVideoAd;
    public KsFullScreenVideoAd fullScreenVideoAd;
    public View splashView;

    public void init(Activity activity, String ksAppId) {
        KsAdSDK.init(activity, ksAppId);
    }

    static KsScene scene(String posId) {
        // The position id must be a decimal number: "1234500" becomes 1234500L, while text that
        // isn't a long makes Long.valueOf throw NumberFormatException.
        return new KsScene.Builder(Long.valueOf(posId)).build();
    }

    static void fail(Activity activity, int adType, String requestId, String advertId, int code, String msg,
                     AdCallback callback) {
        // The code and message are joined as text, e.g. 40003 and "no ad" give "40003no ad".
        AdRequester.reportError(activity, adType, "ks", requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    /** Full-screen video. */
    public void load(final Activity activity, final String requestId, String posId, final String advertId,
                     final CJFullListener listener, final AdCallback callback) {
        // The request is reported before scene(posId) runs, so it is sent even if a bad posId then
        // throws.
        AdRequester.reportRequest(activity, 4, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene(posId), new KsLoadManager.FullScreenVideoAdListener() {
            public void onError(int code, String msg) {
                fail(activity, 4, requestId, advertId, code, msg, callback);
            }

            public void onFullScreenVideoAdLoad(KsFullScreenVideoAd ad) {
                // The ad is stored and wired to its display listener before success is announced,
                // so it is ready if the caller shows it from within onLoad.
                fullScreenVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                        listener.onShow();
                    }

                    public void onVideoPlayStart() {
                        listener.onVideoStart();
                    }

                    public void onVideoPlayEnd() {
                        listener.onVideoEnd();
                    }

                    public void onPageDismiss() {
                        listener.onClose();
                    }
                });
                callback.onLoadSuccess("ks");
                listener.onLoad();
            }
        });
    }

    /** Splash: the ad's view is kept in splashView. */
    public void load(final Activity activity, final String advertId, final String requestId, String posId,
                     final CJSplashListener listener, final AdCallback callback) {
        AdRequester.reportRequest(activity, 1, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene(posId), new KsLoadManager.SplashScreenAdListener() {
            public void onError(int code, String msg) {
                fail(activity, 1, requestId, advertId, code, msg, callback);
            }

            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // getView both creates the splash view and attaches the display listener; the view
                // is stored before success, so the caller can use it from onLoad.
                splashView = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    public void onAdShowStart() {
                        listener.onShow();
                    }

                    public void onAdClicked() {
                        listener.onClick();
                    }

                    public void onAdShowEnd() {
                        listener.onClose();
                    }
                });
                callback.onLoadSuccess("ks");
                listener.onLoad();
            }
        });
    }

    /** Video flow (draw ad): its view goes to listener.onLoad(View). */
    public void load(final Activity activity, String posId, final String requestId, final String advertId,
                     final CJVideoFlowListener listener, final AdCallback callback) {
        AdRequester.reportRequest(activity, 7, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadDrawAd(scene(posId), new KsLoadManager.DrawAdListener() {
            public void onError(int code, String msg) {
                fail(activity, 7, requestId, advertId, code, msg, callback);
            }

            public void onDrawAdLoad(KsDrawAd ad) {
                // Set before onLoad hands the view out, so show and click events reach the flow
                // listener; the KsDrawAd itself is not kept.
                ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    public void onAdShow() {
                        listener.onShow();
                    }

                    public void onAdClicked() {
                        listener.onClick();
                    }
                });
                callback.onLoadSuccess("ks");
                listener.onLoad(ad.getDrawView(activity));
            }
        });
    }

    /** Content page: its Fragment goes to listener.onLoad(Fragment). */
    public void loadContent(Activity activity, String posId, final CJVideoContentListener listener) {
        // Content pages report neither a request nor an error and bypass the AdCallback: both
        // outcomes go only to the CJVideoContentListener.
        KsAdSDK.getLoadManager().loadContentPage(scene(posId), new KsLoadManager.ContentPageListener() {
            public void onError(int code, String msg) {
                // The code is passed as text, e.g. 40003 becomes "40003".
                listener.onError("" + code, msg);
            }

            public void onContentPageLoad(KsContentPage page) {
                listener.onLoad(page.getFragment());
            }
        });
    }
}
