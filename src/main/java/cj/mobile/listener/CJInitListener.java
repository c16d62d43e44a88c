/*
 * The outcome of CJMobileAd.init, delivered on its request thread along with a failure message.
 */
package cj.mobile.listener;

public interface CJInitListener {
    void initSuccess();

    void initFailed(String msg);
}
