package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.listener.CJSplashListener;

/** Hands the page's splash listener from JsBridge to SplashActivity. */
public class SplashListenerHolder {
    public static CJSplashListener listener;
}
