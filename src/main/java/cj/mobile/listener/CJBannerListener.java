/*
 * Events a banner ad reports to the app, from load through close or error.
 */
package cj.mobile.listener;

public interface CJBannerListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String msg);
}
