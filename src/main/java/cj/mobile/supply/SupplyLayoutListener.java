package cj.mobile.supply;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

/** Reports a supply splash's show once, when its view is laid out, and its close after its duration. */
public class SupplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SupplyAdView view;

    public SupplyLayoutListener(SupplyAdView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.listener.onShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.listener.onClose();
            }
        }, view.duration * 1000L);
    }
}
