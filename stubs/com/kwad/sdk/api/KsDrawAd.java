package com.kwad.sdk.api;

import adstub.StubAds;
import android.content.Context;
import android.view.View;

/** Stand-in for the ks ad SDK's draw (feed video) ad (the vendor's SDK is not part of this project). */
public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad view: shown once it is attached to a window; a tap is a click. */
    public View getDrawView(Context context) {
        final AdInteractionListener l = listener;
        View view = StubAds.view(context, "ks draw", 0xFFFF5000);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                l.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                l.onAdShow();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
