package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's NativeExpressADView (the vendor's SDK is not part of this project). */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StubAds.view(context, "gdt", 0xFF2F6FE4));
    }

    /** The ad counts as shown once it is first on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
