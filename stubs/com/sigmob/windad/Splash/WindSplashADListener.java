package com.sigmob.windad.Splash;

/** Stand-in for the Sigmob SDK's splash listener. */
public interface WindSplashADListener {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(int code, String msg);

    void onSplashAdShow();

    void onSplashAdClose();
}
