/*
 * Splash ad events that the Baidu splash loader relays, from load to dismissal.
 */
package cj.mobile.listener;

public interface CJSplashListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String msg);
}
