/*
 * Events of a full-screen video; CJInterstitial forwards all of them except the two video events.
 */
package cj.mobile.listener;

public interface CJFullListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onVideoStart();

    void onVideoEnd();

    void onError(String code, String msg);
}
