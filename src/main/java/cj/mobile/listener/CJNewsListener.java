/*
 * Reports whether a news page was shown, or failed with an error code and message.
 */
package cj.mobile.listener;

public interface CJNewsListener {
    void onShow();

    void onError(String code, String msg);
}
