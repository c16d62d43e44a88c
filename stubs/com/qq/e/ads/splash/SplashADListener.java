package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK's SplashADListener (the vendor's SDK is not part of this project). */
public interface SplashADListener {
    void onADLoaded();

    void onNoAD(AdError error);

    void onADPresent();

    void onADDismissed();
}
