/*
 * Times reading on the news web page and pays a reward. showPage resets reads and opens
 * CJWebActivity with this object as reader. The activity calls reading with itself on resume and
 * with null on pause, which reschedules or cancels run on the main handler. Each run is one read
 * of downTime seconds. When reads reaches readCount, the listener gets onReward with this
 * showing's requestId, and if interstitialId is set an interstitial loads and shows on the current
 * page.
 */
package cj.mobile;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.core.AdConfig;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJRewardListener;

/** News page: each downTime seconds on the page is one read; readCount reads earn one reward, then an interstitial. */
public class CJNewsPage implements Runnable {
    public int downTime;
    public int readCount;
    public int reads;
    public String interstitialId;
    public String nativeExpressId;
    public String requestId;
    public CJRewardListener listener;
    /** The news screen while it is in front, else null. */
    public Activity page;
    public Handler handler = new Handler(Looper.getMainLooper());

    public CJNewsPage setDownTime(int downTime) {
        this.downTime = downTime;
        return this;
    }

    public CJNewsPage setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
        return this;
    }

    public CJNewsPage setReadCount(int readCount) {
        this.readCount = readCount;
        return this;
    }

    public CJNewsPage setNativeExpressId(String nativeExpressId) {
        this.nativeExpressId = nativeExpressId;
        return this;
    }

    public void showPage(Activity activity, CJRewardListener listener) {
        this.listener = listener;
        reads = 0;
        requestId = AdConfig.createRequestId();
        CJWebActivity.open(activity, "/news/page?nativeExpressId=" + Uri.encode(nativeExpressId), null, this);
    }

    /** The news screen came to the front (page) or left it (null): reading time counts only in front. */
    public void reading(Activity page) {
        this.page = page;
        // Removing first keeps at most one pending run. A resume after a pause therefore restarts
        // the full downTime and does not add a second timer; time spent before the pause is lost.
        handler.removeCallbacks(this);
        // With readCount 3 and downTime 10, each of reads 0, 1 and 2 needs 10 s in front. Once
        // reads is 3, nothing more is scheduled.
        if (page != null && reads < readCount) {
            handler.postDelayed(this, downTime * 1000L);
        }
    }

    /** One read done. */
    @Override
    public void run() {
        reads++;
        if (reads < readCount) {
            handler.postDelayed(this, downTime * 1000L);
            return;
        }
        listener.onReward(requestId);
        if (interstitialId == null || interstitialId.isEmpty()) {
            return;
        }
        // run is only pending while a page is in front, so page is set here. It is captured so the
        // interstitial shows on that screen.
        final Activity activity = page;
        final CJInterstitial interstitial = new CJInterstitial();
        interstitial.loadAd(activity, interstitialId, new CJInterstitialListener() {
            @Override
            public void onLoad() {
                interstitial.showAd(activity);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }
}
