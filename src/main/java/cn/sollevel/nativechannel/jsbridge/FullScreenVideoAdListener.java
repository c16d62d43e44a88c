/*
 * Built with the CJFullScreenVideo it listens to, so it can show that same ad once it has loaded.
 * Every event goes to the page with adType "fullScreenVideo".
 */
package cn.sollevel.nativechannel.jsbridge;

import cj.mobile.CJFullScreenVideo;
import cj.mobile.listener.CJFullListener;

/** Sends each full-screen video event to the page and shows the ad once it has loaded. */
public class FullScreenVideoAdListener extends BridgeAdListener implements CJFullListener {
    public final CJFullScreenVideo fullScreenVideo;

    public FullScreenVideoAdListener(JsBridge bridge, CJFullScreenVideo fullScreenVideo) {
        super(bridge, "fullScreenVideo");
        this.fullScreenVideo = fullScreenVideo;
    }

    @Override
    public void onLoad() {
        // The page hears of the load before the show is started.
        send("onLoad");
        // The ad is shown on the bridge's activity, the same activity the bridge uses to send
        // results to the page.
        fullScreenVideo.showAd(bridge.activity);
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
    public void onVideoStart() {
        send("onVideoStart");
    }

    @Override
    public void onVideoEnd() {
        send("onVideoEnd");
    }

    @Override
    public void onError(String code, String msg) {
        // The code and message are added as "code" and "msg" keys next to eventType and adType.
        send("onError", "code", code, "msg", msg);
    }
}
