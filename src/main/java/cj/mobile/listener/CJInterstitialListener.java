/*
 * Interstitial events that CJInterstitial relays from the full-screen video underneath.
 */
package cj.mobile.listener;

public interface CJInterstitialListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String msg);
}
