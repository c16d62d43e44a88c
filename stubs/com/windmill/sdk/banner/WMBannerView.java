/*
 * The request is ignored; each load answers from WindMillAd.loadError and reports the same AdInfo
 * object.
 */
package com.windmill.sdk.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import adstub.StubAds;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's banner view: holds a coloured block once loaded, shown when attached. */
public class WMBannerView extends FrameLayout {
    private final AdInfo info = new AdInfo(9);
    private WMBannerAdListener listener;

    public WMBannerView(Activity activity) {
        super(activity);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        StubAds.post(new Runnable() {
            public void run() {
                if (WindMillAd.loadError) {
                    listener.onAdLoadError(1, "no ad");
                    return;
                }
                removeAllViews();
                addView(StubAds.view(getContext(), "windmill", 0xFF3949AB));
                listener.onAdLoadSuccess(info);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onAdShown(info);
        }
    }
}
