package com.kwad.sdk.api;

import adstub.StubAds;
import android.content.Context;
import android.view.View;

/** Stand-in for the ks ad SDK's splash ad (the vendor's SDK is not part of this project). */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onAdShowEnd();
    }

    /** The splash view: shown once it is attached to a window, ends after the play time; a tap is a click. */
    public View getView(Context context, final SplashScreenAdInteractionListener l) {
        View view = StubAds.view(context, "ks splash", 0xFFFF5000);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                l.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                l.onAdShowStart();
                StubAds.afterPlay(new Runnable() {
                    public void run() {
                        l.onAdShowEnd();
                    }
                });
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
