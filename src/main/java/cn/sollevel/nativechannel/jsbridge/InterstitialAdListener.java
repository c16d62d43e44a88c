/*
 * Turns each callback of one CJInterstitial into a call to the page through BridgeAdListener.send,
 * tagged with the ad type "interstitial". onLoad also shows the held interstitial on the bridge's
 * activity, so one load request from the page becomes load-then-show with no second call.
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJInterstitial;
import cj.mobile.listener.CJInterstitialListener;

/** Sends each interstitial event to the page and shows the ad once it has loaded. */
public class InterstitialAdListener extends BridgeAdListener implements CJInterstitialListener {
    public final CJInterstitial interstitial;

    public InterstitialAdListener(JsBridge bridge, CJInterstitial interstitial) {
        super(bridge, "interstitial");
        this.interstitial = interstitial;
    }

    @Override
    public void onLoad() {
        send("onLoad");
        // send runs first, so the page gets onLoad ahead of any event that showing the ad
        // triggers.
        interstitial.showAd(bridge.activity);
    }

    @Override
    public void onShow() {
        send("onShow");
    }

    @Override
    public void onClick() {
        send("onClick");
    }

    @Override
    public void onClose() {
        send("onClose");
    }

    @Override
    public void onError(String code, String msg) {
        send("onError", "code", code, "msg", msg);
    }
}
