/*
 * Loads ignore the position id and ask no server; failures always carry the fixed code 5004.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/** Stand-in for the GDT ad SDK's NativeExpressAD (the vendor's SDK is not part of this project). */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.loadError) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                } else {
                    listener.onADLoaded(new NativeExpressADView(context, listener));
                }
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(NativeExpressADView adView);

        void onNoAD(AdError error);

        void onADExposure();
    }
}
