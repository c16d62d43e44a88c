/*
 * The result of a short video load: loaded, or an error code and message.
 */
package cj.mobile.listener;

public interface CJShortVideoListener {
    void onLoad();

    void onError(String code, String msg);
}
