package com.windmill.sdk.splash;

import com.windmill.sdk.models.AdInfo;

/** Stand-in for the ToBid SDK's splash listener. */
public interface WMSplashAdListener {
    void onSplashAdSuccessLoad(AdInfo info);

    void onSplashAdFailToLoad(int code, String msg);

    void onSplashAdSuccessPresent(AdInfo info);

    void onSplashClosed(AdInfo info);
}
