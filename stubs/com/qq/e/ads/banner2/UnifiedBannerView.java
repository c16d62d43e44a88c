package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's UnifiedBannerView (the vendor's SDK is not part of this project). */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.loadError) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                    return;
                }
                removeAllViews();
                addView(StubAds.view(getContext(), "gdt", 0xFF2F6FE4));
                listener.onADReceive();
            }
        });
    }

    /** The banner counts as shown once it is first on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
