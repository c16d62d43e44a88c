/*
 * In this stub the ad closes on its own StubAds.PLAY_MILLIS after its first attach to a window;
 * render only posts onRenderSuccess, and destroy just drops the listener.
 */
package com.bytedance.sdk.openadsdk;

import adstub.StubAds;
import android.content.Context;
import android.view.View;

/** Stand-in for the CSJ ad SDK's express (banner, draw) ad (the vendor's SDK is not part of this project). */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view);

        void onAdShow(View view);

        void onAdClicked(View view);

        void onAdClose();
    }

    private final View view;
    private ExpressAdInteractionListener listener;
    private boolean shown;

    TTNativeExpressAd(Context context) {
        view = StubAds.view(context, "csj", 0xFF1E6FD9);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener == null || shown) {
                    return;
                }
                shown = true;
                listener.onAdShow(v);
                StubAds.afterPlay(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** The ad shows when its view is attached to a window, and closes after a play. */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StubAds.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view);
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
