package com.sigmob.windad.interstitial;

/** Stand-in for the Sigmob SDK's interstitial listener. */
public interface WindInterstitialAdListener {
    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadError(int code, String msg);

    void onInterstitialAdShow();

    void onInterstitialAdPlayEnd();

    void onInterstitialAdClosed();
}
